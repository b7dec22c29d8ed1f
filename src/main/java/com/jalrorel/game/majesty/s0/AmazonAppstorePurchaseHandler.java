/*
 * Forwards Amazon purchase responses to the game: state 0 stores the response code and reports
 * success only for code 3, state 1 stores -1 and reports failure, and other states are ignored.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.AmazonAppstoreQueue;

public class AmazonAppstorePurchaseHandler implements AmazonAppstoreQueue.Callback {
	@Override
	public void onPurchaseResponse(String sku, int state, int responseCode) {
		switch(state) {
			case 0:
				GetResource.amazonBillingRes = responseCode;
				// response code 3 means a successful purchase
				Purchaser.onPurchased(sku, responseCode == 3);
				break;
	
			case 1:
				GetResource.amazonBillingRes = -1;
				Purchaser.onPurchased(sku, false);
				break;
	
			default:
		}
	}
}
