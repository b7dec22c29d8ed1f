/*
 * Declares the billing operations the game expects from an Android Market implementation, and
 * shares purchase-state and result codes as constants.
 */
package com.jalrorel.game.majesty;

import java.util.Hashtable;

public interface AndroidMarketBilling {

	public static abstract interface Callback {
		/**
		 * Receives one purchase change: its state, product id, order id, purchase time and
		 * notification id.
		 */
		public abstract boolean onPurchaseStateChanged(int nPurchaseState, String sProductID, String sOrderID, long lPurchaseTime, String sNotificationID);
	}
	
	public abstract int getPurchaseItemQty(String sProductID);
	
	public abstract AndroidMarketPurchaseRecord[] getPurchasesHistory();
	
	public abstract Hashtable getPurchases();
	
	public abstract int purchaseSelected(String[][] sProductIDs, String sTextTitle, String sDeveloperPayload);
	
	public abstract int purchase(String sProductID, String sDeveloperPayload);
	
	public abstract void destroy();

	/**
	 * Purchase states and result codes are separate ranges that both start at 0, so what a value
	 * means depends on the field it came from.
	 */
	public final static int STATE_PURCHASED = 0;
	public final static int STATE_CANCELED = 1;
	public final static int STATE_REFUNDED = 2;
	
	public final static int RESULT_OK = 0;
	public final static int RESULT_USER_CANCELED = 1;
	public final static int RESULT_SERVICE_UNAVAILABLE = 2;
	public final static int RESULT_BILLING_UNAVAILABLE = 3;
	public final static int RESULT_ITEM_UNAVAILABLE = 4;
	public final static int RESULT_DEVELOPER_ERROR = 5;
	public final static int RESULT_ERROR = 6;
	public final static int RESULT_RESPONSE_TIMEOUT = 7;
	public final static int RESULT_ERROR_CONNECTING_TO_ANDROID_MARKET = 8;

}
