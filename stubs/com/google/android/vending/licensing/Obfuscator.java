package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's obfuscator type, which a policy is given to keep its state
 * with. The stand-in policy keeps no state, so nothing is called on it.
 */
public interface Obfuscator {
}
