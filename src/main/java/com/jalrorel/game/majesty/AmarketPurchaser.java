/*
 * Purchaser that sends each purchase through GetResource's billing calls, using a static billing
 * handle. init loads saved state and then fetches the handle; deinit saves and then destroys it.
 * purchaseMethod uses the handle, so it must run after init.
 */
package com.jalrorel.game.majesty;

public class AmarketPurchaser extends AsynchPurchaser {
    private static final String RMS_NAME = "hji85ll";
    private static final String PAY_TAG = "majesty: ";
    private static final boolean DEBUG = false;

    private static Object amarketBilling;

    public AmarketPurchaser() {
        super(RMS_NAME, new AsynchPurchaser.IPurchaseMethod() {
            public boolean purchaseMethod(String code)
            {
                // The payload is the tag plus the code, e.g. code "a1" gives "majesty: a1".
                return GetResource.amarketBillingPurchase(amarketBilling, code, PAY_TAG+code);
            }
        });
    }

    public void init() {
        load();
        amarketBilling = GetResource.amarketBillingGet();
    }

    public void deinit() {
        save();
        GetResource.amarketBillingDestroy(amarketBilling);
    }

    public String getRes() {
        return GetResource.amarketBillingGetRes();
    }

    /**
     * Every index gets an empty cost and is reported as enabled.
     */
    public String getCost(int idx) {
        return "";
    }

    public boolean isEnabled(int idx) {
        return true;
    }
}
