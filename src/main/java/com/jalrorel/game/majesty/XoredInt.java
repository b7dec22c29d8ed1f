/*
 * Holds an int in a scrambled stored form and decodes it on each read. set reverses the value's
 * bit order (bit 0 swaps with bit 31) and XORs the result with a fixed constant. get XORs with the
 * same constant and reverses the bits again, which gives back the original value. add and sub
 * decode, apply the arithmetic, and store the new value again.
 */
package com.jalrorel.game.majesty;

/**
 * XoredInt
 * Storage for int value that protected by reversibly flipping bits
 */
public final class XoredInt {
    private final int XOR = 0xf95af95f;
    protected int data;

    public XoredInt(int aValue) {
        set(aValue);
    }

    public int get() {
        int lr = data ^ XOR;
        int rv = 0;
        for (int i = 0; i < 32; i++) {
            int d = (lr >>> (31 - i)) & 0x00000001;
            rv |= (d << i);
        }
        return rv;
    }

    public int set(int aValue) {
        int rv = 0;
        for (int i = 0; i < 32; i++) {
            int d = (aValue >>> (31 - i)) & 0x00000001;
            rv |= (d << i);
        }
        data = rv ^ XOR;
        return aValue;
    }

    public int add(int aDelta) {
        return set(get() + aDelta);
    }

    public int sub(int aDelta) {
        return set(get() - aDelta);
    }

    public String toString() {
        return "" + get();
    }

    /**
     * Compares the stored words, which match only when the decoded values match. A null or
     * non-XoredInt argument makes the cast throw, and the catch returns false.
     */
    public boolean equals(Object obj) {
        boolean rv = false;
        try {
            rv = (((XoredInt) obj).data == data);
        }catch(Throwable th) {}
        return rv;
    }
}
