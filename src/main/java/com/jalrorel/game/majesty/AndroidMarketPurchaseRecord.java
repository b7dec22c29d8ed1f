/*
 * Holds one purchase notification's fields; history counting reads productId and purchaseState.
 */
package com.jalrorel.game.majesty;

public abstract class AndroidMarketPurchaseRecord {
    
    public int purchaseState = 0;
    public String notificationId = null;
    public String productId = null;
    public String orderId = null;
    public long purchaseTime = 0;
    public String developerPayload = null;

} // class AndroidMarketPurchaseRecord
