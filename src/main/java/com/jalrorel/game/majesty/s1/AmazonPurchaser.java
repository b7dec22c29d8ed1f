/*
 * Amazon Appstore variant of AsynchPurchaser: it saves and loads its state under its own store
 * name and sends each purchase through GetResource with the billing object fetched in init.
 */
package com.jalrorel.game.majesty.s1;

public class AmazonPurchaser extends AsynchPurchaser {
    private static final String RMS_NAME = "fl123l1";
    
    /**
     * Null until init runs; the constructor does not reset it, and deinit destroys the billing
     * without passing it.
     */
    private static Object amazonBilling = null;
    
    protected AmazonPurchaser() {
        super(
                RMS_NAME,
                new AsynchPurchaser.IPurchaseMethod() { public int purchaseMethod(String extId) { return GetResource.amazonBillingPurchase(amazonBilling, extId); } }
        );
    }

    public void init() {
        load();
        
        amazonBilling = GetResource.amazonBillingGet();
    }

    public void deinit() {
        save();
        GetResource.amazonBillingDestroy();
    }

    public boolean isEnabled(int goodsId) {
        boolean res = true;
        
        return res;
    }

    public String getCost(int goodsId) {
        String res = "";
        
        return res;
    }
    
    public String getRes() {
        // Turns the numeric result code into a string by concatenation.
        return ("" + GetResource.amazonBillingGetRes());
    }
}
