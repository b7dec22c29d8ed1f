package com.jalrorel.game.majesty;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's in-app billing service (no registry serves it). It takes the item list
 * and starts purchases of its items, but nothing is ever paid: each started purchase ends as
 * canceled, answered later on the main looper through GetResource.onPurchaseStateChanged, as the
 * store answers.
 */
public class Market {
    /** start's answers: the request was sent, or the item is not in the list given to init. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    /** The purchase state of an item that was not paid. */
    public static final int PURCHASE_CANCELED = 1;

    static Market instance;

    private String[] skus = new String[0];

    public static Market getInstance() {
        if (instance == null) {
            instance = new Market();
        }
        return instance;
    }

    /** skus are the store's item ids, flags one per sku. */
    public boolean init(String[] skus, int[] flags) {
        this.skus = skus;
        return true;
    }

    public int start(final String sku) {
        if (UtilsMaj.arraySearch(skus, sku) == -1) {
            debug_print("Market.start(" + sku + "): no such item");
            return RESULT_ITEM_UNAVAILABLE;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                debug_print("Market: " + sku + " not paid");
                GetResource.onPurchaseStateChanged(sku, PURCHASE_CANCELED);
            }
        });
        return RESULT_OK;
    }

    public void destroy() {
    }

    public static void debug_print(String s) {
        Utils.debug_print(s, false);
    }
}
