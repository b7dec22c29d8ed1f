/*
 * Maps Android Market purchase-state changes onto Purchaser.onPurchased: state 0 reports a
 * purchase, state 1 reports a failed one, and other states report nothing.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.AndroidMarketBilling;

public class AndroidMarketPurchaseHandler implements AndroidMarketBilling.Callback {
    @Override
    public boolean onPurchaseStateChanged(int purchaseState, String productId, String orderId, long purchaseTime, String developerPayload) {
        boolean state = false, sync = false;
        
        switch(purchaseState) {
            case 0:
                state = true;
                sync = true;
                break;
            case 1:
                state = false;
                sync = true;
                break;
            default:
                break;
        }
        
        // no order id: do not report the purchase
        if (orderId == null) sync = false;
        
        if (sync) Purchaser.onPurchased(productId, state);
        
        // Returns true for every notification, whether it was reported or not.
        return true;
    }
}
