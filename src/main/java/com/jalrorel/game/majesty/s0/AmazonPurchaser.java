/*
 * Asynchronous purchaser backed by the Amazon billing helpers in GetResource: init loads saved
 * state and then fetches the handle the purchase callback passes on, deinit saves before
 * destroying it, and every item is enabled with an empty cost string.
 */
package com.jalrorel.game.majesty.s0;

public class AmazonPurchaser extends AsynchPurchaser {
	
	private static final String RMS_NAME = "fl123l1";

	private static Object amazonBilling = null;
	
	protected AmazonPurchaser() {
		super(RMS_NAME, new 
				AsynchPurchaser.IPurchaseMethod() {
					
					@Override
					public int purchaseMethod(String str) {
						return GetResource.amazonBillingPurchase(amazonBilling, str);
					}
				});
	}	

	@Override
	public void init() {
		load();
		amazonBilling = GetResource.amazonBillingGet();
	}

	@Override
	public void deinit() {
		save();		
		GetResource.amazonBillingDestroy();
	}

	@Override
	public boolean isEnabled(int i) {
		return true;
	}

	@Override
	public String getCost(int i) {
		return "";
	}

	@Override
	public String getRes() {
		return "" + GetResource.amazonBillingGetRes();
	}
}
