/*
 * Turns Amazon Appstore purchase responses into Purchaser.onPurchased calls and records a result
 * code in GetResource.amazonBillingRes.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.AmazonAppstoreQueue;

public class AmazonAppstorePurchaseHandler implements AmazonAppstoreQueue.Callback {
    public void onPurchaseResponse(String productId, int purchaseState, int responseReason) {
        switch(purchaseState) {
            case 0:
                // State 0 keeps the response reason; only reason 3 counts as a successful
                // purchase.
                GetResource.amazonBillingRes = responseReason;
                Purchaser.onPurchased(productId, responseReason == 3);
                break;
            case 1:
                // State 1 stores -1 and reports failure; any other state changes nothing.
                GetResource.amazonBillingRes = -1;
                Purchaser.onPurchased(productId, false);
                break;
            default:
                break;
        }
    }
}
