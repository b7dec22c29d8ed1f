/*
 * Wraps the Amazon in-app purchasing observer as a process-wide singleton and turns SDK request
 * statuses into the RESULT_ codes the rest of the game uses. onCreate must run first, because it
 * creates and registers the shared observer. Until that observer has fetched the user id,
 * isSupported, getAmazonAppstoreBilling and purchase all report that billing is not supported.
 * Purchases are only submitted here, and their outcome reaches the game later through the queue
 * callback given to getAmazonAppstoreBilling.
 */
package com.jalrorel.game.majesty;

import android.os.SystemClock;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;

public class AmazonAppstoreBilling {

    /**
     * The values do not follow SDK order: ALREADY_ENTITLED is 0 and SUCCESSFUL is 3, so callers
     * must compare against these constants and must not treat 0 as success.
     */
    public static final int RESULT_ALREADY_ENTITLED = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_INVALID_SKU = 2;
    public static final int RESULT_NOT_SUPPORTED = 4;
    public static final int RESULT_SUCCESSFUL = 3;
    public static final int RESULT_SUCCESSFUL_WITH_UNAVAILABLE_SKUS = 5;
    public static final int RESULT_UNKNOWN = -1;

    public static final int STATE_PURCHASED = 0;
    public static final int STATE_CANCELED = 1;

    public static final String ACTION_NOTIFY = "com.amazon.inapp.purchasing.NOTIFY";

    /**
     * Upper bound in milliseconds that isSupported waits for the observer to finish starting up.
     */
    private static final long TIMEOUT = 500;

    private static AmazonAppstoreObserver observer  = null;
    private static AmazonAppstoreBilling  billing   = null;

    private static final String TAG = "AmazonAppstoreBilling";

    private static final boolean DEBUG = false;

    private AmazonAppstoreBilling() {}

    /**
     * Returns null whenever isSupported is false, so callers have to try again later. The callback
     * is attached only when the singleton is first created, and a later call with a different
     * callback keeps the old one.
     */
    public static final AmazonAppstoreBilling getAmazonAppstoreBilling(AmazonAppstoreQueue.Callback callback) {
        AmazonAppstoreBilling billing = null;
        if (!isSupported()) {
            billing = null;
        } else {
            if (AmazonAppstoreBilling.billing == null) {
                AmazonAppstoreBilling.billing = new AmazonAppstoreBilling();
                observer.setCallback(callback);
            }
            billing = AmazonAppstoreBilling.billing;
        }
        return billing;     
    }
    
    public static final void onCreate() {
        if (observer == null) {
            observer = new AmazonAppstoreObserver(AppCtrl.context);
            observer.init();
        }
    }

    public static final void onDestroy() {
        if (observer != null) {
            observer.deinit();
            observer = null;
        }
    }

    /**
     * Polls every 100 ms while the observer is still waiting for the user id and stops once more
     * than 500 ms have passed, so one call can block the caller for about half a second. The
     * answer is true only after the observer has reached its ready state.
     */
    public static final boolean isSupported() { /* With timeout */
        boolean support = false;
        if (observer == null) {
            support = false;
        } else {
            long oldTime = System.currentTimeMillis();
            while (observer.isInitWaiting()
                    && System.currentTimeMillis() - oldTime <= TIMEOUT) {
                SystemClock.sleep(100);
            }
            support = observer.isInit();

        }
        return support;
    }

    /**
     * RESULT_SUCCESSFUL here only means the request was passed to the observer; the actual
     * purchase result arrives later through the queue callback.
     */
    public int purchase(String productId) {
        int result = RESULT_SUCCESSFUL;
        if (!isSupported()) {
            result = RESULT_NOT_SUPPORTED;
        } else {
            observer.purchase(productId);
        }
        return result;
    }

    /**
     * Each getResult overload maps one SDK status enum to a RESULT_ code, and any status not
     * listed in its switch yields RESULT_UNKNOWN, which is -1.
     */
    protected static int getResult(GetUserIdResponse.GetUserIdRequestStatus status) {
        int res = RESULT_UNKNOWN;
        switch (status) {
        case FAILED:
            res = RESULT_FAILED;
            break;
        case SUCCESSFUL:
            res = RESULT_SUCCESSFUL;
            break;

        default:
            break;
        }
        return res;
    }

    protected static int getResult(ItemDataResponse.ItemDataRequestStatus status) {
        int res = RESULT_UNKNOWN;
        switch (status) {
        case FAILED:
            res = RESULT_FAILED;
            break;
        case SUCCESSFUL:
            res = RESULT_SUCCESSFUL;
            break;
        case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
            res = RESULT_SUCCESSFUL_WITH_UNAVAILABLE_SKUS;
            break;

        default:
            break;
        }
        return res;
    }

    protected static int getResult(PurchaseResponse.PurchaseRequestStatus status) {
        int res = RESULT_UNKNOWN;
        switch (status) {
        case FAILED:
            res = RESULT_FAILED;
            break;
        case INVALID_SKU:
            res = RESULT_INVALID_SKU;
            break;
        case SUCCESSFUL:
            res = RESULT_SUCCESSFUL;
            break;
        case ALREADY_ENTITLED:
            res = RESULT_ALREADY_ENTITLED;
            break;

        default:
            break;
        }
        return res;
    }

    protected static int getResult(PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus status) {
        int res = RESULT_UNKNOWN;
        switch (status) {
        case FAILED:
            res = RESULT_FAILED;
            break;
        case SUCCESSFUL:
            res = RESULT_SUCCESSFUL;
            break;

        default:
            break;
        }
        return res;
    }

}
