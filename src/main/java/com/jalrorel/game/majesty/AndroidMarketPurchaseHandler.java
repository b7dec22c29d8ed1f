/*
 * Maps a billing purchase-state change to a game purchase result: state 0 reports success, state 1
 * reports failure, and any other state or a null order id reports nothing, while the method always
 * returns true.
 */
package com.jalrorel.game.majesty;

public class AndroidMarketPurchaseHandler implements AndroidMarketBilling.Callback {
	@Override
	public boolean onPurchaseStateChanged(int purchaseState, String productId, String orderId, long purchaseTime, String developerPayload) {
		boolean result = false;
		boolean state = false;

		switch(purchaseState) {
			case 0: // purchased
				result = true;
				state = true;
				break;
			case 1: // canceled
				result = false;
				state = true;
				break;
		}
		if(orderId == null)
			state = false;

		if (state)
			Purchaser.onPurchased(productId, result);

		return true;
	}
}
