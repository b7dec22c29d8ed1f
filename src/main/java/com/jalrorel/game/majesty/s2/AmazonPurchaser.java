/*
 * Amazon billing version of AsynchPurchaser. Purchases call GetResource with a static handle,
 * which init gets after loading saved state; deinit saves before releasing billing.
 */
package com.jalrorel.game.majesty.s2;

public class AmazonPurchaser extends AsynchPurchaser
{
   private static final String RMS_NAME = "fl123l1";

   private static Object amazonBilling = null;


   protected AmazonPurchaser()
   {
      super(
              RMS_NAME,
              new IPurchaseMethod()
              {

                 public int purchaseMethod(String externalID)
                 {
                    return GetResource.amazonBillingPurchase(amazonBilling, externalID);
                 }
              }
      );
   }


   public void init()
   {
      load();
      amazonBilling = GetResource.amazonBillingGet();
   }


   public void deinit()
   {
      save();

      GetResource.amazonBillingDestroy();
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
      // Appending an empty string turns the billing result into text for callers that expect a
      // String.
      return GetResource.amazonBillingGetRes() + "";
   }

}
