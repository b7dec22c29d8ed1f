package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's policy type (no registry serves the library). Only the answer
 * codes the callers tell apart: 256 is handled as licensed, 291 as retry, 561 is "not licensed".
 */
public interface Policy {
    public static final int LICENSED = 256;
    public static final int NOT_LICENSED = 561;
    public static final int RETRY = 291;
}
