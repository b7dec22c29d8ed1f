package com.jalrorel.game.majesty;

/**
 * Stand-in for the store's in-app billing service (no registry serves it). Billing is unavailable:
 * init answers false, so GetResource leaves the store off, and start buys nothing. A purchase result
 * would reach the game through GetResource.onPurchaseStateChanged; this stand-in gives none.
 */
public class Market {
    /** start's answer: the store cannot be reached. */
    public static final int RESULT_BILLING_UNAVAILABLE = 3;

    static Market instance;

    public static Market getInstance() {
        if (instance == null) {
            instance = new Market();
        }
        return instance;
    }

    /** skus are the store's item ids, flags one per sku. */
    public boolean init(String[] skus, int[] flags) {
        debug_print("Market.init: billing unavailable");
        return false;
    }

    public int start(String sku) {
        debug_print("Market.start(" + sku + "): billing unavailable");
        return RESULT_BILLING_UNAVAILABLE;
    }

    public void destroy() {
    }

    public static void debug_print(String s) {
        Utils.debug_print(s, false);
    }
}
