/*
 * Turns Android Market purchase-state changes into Purchaser.onPurchased calls: state 0 means
 * bought and state 1 means not bought.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.AndroidMarketBilling;

public class AndroidMarketPurchaseHandler
		implements AndroidMarketBilling.Callback
{

	public boolean onPurchaseStateChanged(int purchaseState, String productId, String orderId, long purchaseTime, String developerPayload)
	{
		boolean res = false;
		boolean purchased = false;
		switch (purchaseState)
		{
			case 0:
				purchased = true;
				res = true;
				break;
			case 1:
				purchased = false;
				res = true;
		}

		// Without an order ID nothing is reported, even for a known state.
		if (orderId == null)
		{
			res = false;
		}

		if (res)
		{
			Purchaser.onPurchased(productId, purchased);
		}

		// Returns true whether or not a result was reported.
		return true;
	}
}
