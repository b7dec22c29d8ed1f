/*
 * Connects a market billing service to AsynchPurchaser. Each purchase calls GetResource with a
 * static billing handle and a tagged payload. init restores saved purchase state and then gets the
 * handle; deinit saves and then releases it.
 */
package com.jalrorel.game.majesty.s2;

public class AmarketPurchaser extends AsynchPurchaser
{
    private static final boolean DEBUG = false;
    private static final String RMS_NAME = "hji85ll";
    private static final String PAY_TAG = "majesty: ";

    private static Object amarketBilling = null;

    public AmarketPurchaser()
    {
        super(
                RMS_NAME,
                new IPurchaseMethod()
                {
                    public int purchaseMethod(String externalID)
                    {
                        // The payload is the tag followed by the product ID, so a product "x1" is
                        // sent with "majesty: x1".
                        return GetResource.amarketBillingPurchase(amarketBilling, externalID, PAY_TAG + externalID);
                    }
                }
        );
        amarketBilling = null;
    }

    public void init()
    {
        load();

        amarketBilling = GetResource.amarketBillingGet();
    }

    public void deinit()
    {
        save();

        GetResource.amarketBillingDestroy(amarketBilling);
    }

    public boolean isEnabled(int goodsClass)
    {
        return true;
    }

    public String getCost(int goodsClass)
    {
        return "";
    }

    public String getRes()
    {
        return GetResource.amarketBillingGetRes();
    }

}
