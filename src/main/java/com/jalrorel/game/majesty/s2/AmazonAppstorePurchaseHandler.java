/*
 * Passes Amazon Appstore purchase responses to Purchaser: state 0 counts as bought only when
 * amount is 3, state 1 reports failure, and other states are ignored.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.AmazonAppstoreQueue;

public class AmazonAppstorePurchaseHandler
		implements AmazonAppstoreQueue.Callback
{
	public void onPurchaseResponse(String productID, int purchaseState, int amount)
	{
		switch (purchaseState)
		{
			case 0:
				GetResource.amazonBillingRes = amount;
				Purchaser.onPurchased(productID, amount == 3);
				break;
			case 1:
				GetResource.amazonBillingRes = -1;
				Purchaser.onPurchased(productID, false);
		}
	}
}
