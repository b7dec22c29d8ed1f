/*
 * Asynchronous purchaser tied to the Android market billing helpers in GetResource. The base class
 * receives the store name and a purchase callback that buys a product with a tagged payload
 * (product "x" is sent with "majesty: x"). init must run before any purchase, because it loads
 * saved state and then fetches the billing handle the callback reads; deinit saves and then
 * releases that handle.
 */
package com.jalrorel.game.majesty.s0;

public class AmarketPurchaser extends AsynchPurchaser {
	
	private static final String RMS_NAME = "hji85ll";

	private static Object amarketBilling = null;
	
	public AmarketPurchaser() {
		super(RMS_NAME, new AsynchPurchaser.IPurchaseMethod() {
			
			@Override
			public int purchaseMethod(String str) {
				return GetResource.amarketBillingPurchase(amarketBilling, str, PAY_TAG + str);
			}
		});
		// The handle stays null until init fetches it.
		amarketBilling = null;
	}	

	@Override
	public void init() {
		load();
		amarketBilling = GetResource.amarketBillingGet();
	}

	@Override
	public void deinit() {
		save();
		GetResource.amarketBillingDestroy(amarketBilling);
	}

	@Override
	public String getRes() {
		return GetResource.amarketBillingGetRes();
	}

	@Override
	public boolean isEnabled(int i) {
		return true;
	}

	@Override
	public String getCost(int i) {
		return "";
	}

	private static final boolean DEBUG = false;
	private static final String PAY_TAG = "majesty: ";
}
