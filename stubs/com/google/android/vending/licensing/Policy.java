package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's policy type (no registry serves the library). It holds only
 * the answer code the stand-in checker gives, 561 "not licensed"; Licenser tells 256 (licensed) and
 * 291 (retry) apart by their numbers.
 */
public interface Policy {
    public static final int NOT_LICENSED = 561;
}
