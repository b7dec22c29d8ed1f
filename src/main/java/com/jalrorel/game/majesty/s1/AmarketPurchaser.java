/*
 * Connects the asynchronous purchase flow to the billing calls in GetResource. The constructor
 * hands AsynchPurchaser a store name and a purchase callback. init loads the saved state and then
 * fetches the billing object, and deinit saves the state and then destroys that object.
 */
package com.jalrorel.game.majesty.s1;

public class AmarketPurchaser extends AsynchPurchaser {
    private static final String RMS_NAME = "hji85ll";
    private static final String PAY_TAG = "majesty: ";
    private static final boolean DEBUG = false;
    
    /**
     * Shared by every instance and read by the purchase callback; it stays null until init runs,
     * so a purchase made before init passes null.
     */
    private static Object amarketBilling = null;
    
    public AmarketPurchaser() {
        // Each purchase passes the billing object, the product id, and PAY_TAG prefixed to that
        // id.
        super(
                RMS_NAME,
                new AsynchPurchaser.IPurchaseMethod() { public int purchaseMethod(String extId) { return GetResource.amarketBillingPurchase(amarketBilling, extId, PAY_TAG + extId); } }
        );
        // Drops any object left by an earlier instance, so init must run again before purchasing.
        amarketBilling = null;
    }
    
    public void init() {
        load();
        
        amarketBilling = GetResource.amarketBillingGet();
    }

    public void deinit() {
        save();
        
        GetResource.amarketBillingDestroy(amarketBilling);
    }

    public boolean isEnabled(int goodsId) {
        boolean res = true;

        return res;
    }

    public String getCost(int index) {
        String res = "";

        return res;
    }
    
    public String getRes() {
        return GetResource.amarketBillingGetRes();
    }
}
