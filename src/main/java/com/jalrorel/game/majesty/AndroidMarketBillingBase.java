/*
 * Tracks in-app purchases in a static history list, reports net quantities and copies of it, and
 * saves it between runs. onCreate must run first: it creates the billing service and looks up the
 * reflective buy-page method. getAndroidMarketBilling then stores the callback and creates the
 * single instance. If billing is supported, it loads the saved history or, failing that, asks the
 * service to restore transactions. Purchase notifications arrive through onPurchaseStateChanged,
 * which appends to HISTORY and marks the cached counts stale. destroy writes the history to a
 * record store, and HISTORY doubles as the lock for reading, loading and saving it.
 */
package com.jalrorel.game.majesty;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.SystemClock;

import com.jalrorel.game.majesty.BillingSecurity.VerifiedPurchase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AndroidMarketBillingBase implements AndroidMarketBilling {
   
    private static final String TAG = "AndroidMarketBillingBase";
    /**
     * Written as the first byte of the saved record; loadRMS reads it into rms_protocol without
     * comparing it.
     */
    private static final byte RMS_PROTOCOL_VER = 1;
    /**
     * Suffix of the record store name, turned into text by Font.UTFBytes2String in getRSName.
     */
    private static final byte[] RMS_NAME =  new byte[] { 0,9,67,56,57,70,121,68,99,52,55};
    private static byte rms_protocol = 0;
    
    public static final int RESPONSE_WAIT_TIMEOUT = 5;
    
    /**
     * The one instance handed out by getAndroidMarketBilling; deinit clears it so the next call
     * builds a new one.
     */
    protected static AndroidMarketBillingBase amb = null;
    protected static BillingService mBillingService = null;
    
    public static AndroidMarketBilling.Callback callback = null;

    // startIntentSender is looked up at runtime via reflection
    private static Method mStartIntentSender = null;
    /**
     * Reused by every startBuyPageActivity call rather than allocated per call.
     */
    private static Object[] mStartIntentSenderArgs = new Object[5];
    private static final Class[] START_INTENT_SENDER_SIG = new Class[] {
        IntentSender.class, Intent.class, int.class, int.class, int.class
    };    
    
    /**
     * Every purchase notification in arrival order, including cancels and refunds; counts are
     * derived from it, not stored.
     */
    protected static final Vector<VerifiedPurchase> HISTORY = new Vector<VerifiedPurchase>();
    
    /**
     * Cached result of getPurchases, rebuilt only when historyUpdated is set; it can be null if
     * rebuilt while a restore is pending.
     */
    private static Hashtable<String, Integer> PURCHASES = new Hashtable<String, Integer>();
    /**
     * Starts true so the first getPurchaseItemQty call builds the cache.
     */
    private static boolean historyUpdated = true;
    
    /**
     * While true, history reads return null and saveRMS deletes the store without writing a new
     * one.
     */
    protected static boolean restoreTransactionsRequest = false;
   
   
    @Override
    public int purchase( String sku, String hc_meta ) {
        int res = 8; // billing service not created
        if (mBillingService != null) {
            res = mBillingService.requestPurchase( sku, hc_meta );
        }
        return res;
    } // purchase()

    /**
     * Returns 1 when the list is empty, no dialog could be created or nothing was picked.
     */
    @Override
    public int purchaseSelected( String[][] items, String user_message, String noskus_message ) {
        int res = 8; // billing service not created
        if (mBillingService != null) {
            res = 1;
            if ((items != null) && (items.length > 0)) {
                ShopDialog menu = ShopDialog.create( items, user_message, noskus_message );
                if (menu != null) {
                    while (menu.isActive()) SystemClock.sleep( 50 );
                    String[] item = menu.getSelectedItem();
                    // Each row is used as item[1] = SKU and item[2] = payload for purchase.
                    if (item != null) return purchase( item[1], item[2] );	
                }
            }
        }
        return res;
    } //  purchaseSelected()

    /**
     * Nets each product's history: state 0 adds one and state 2 subtracts one. Any other state
     * still creates an entry without changing it; for example, states 0, 0, 2 for one product give
     * 1.
     */
    @Override
    public Hashtable getPurchases() {
        synchronized( HISTORY ) {
            if (restoreTransactionsRequest) return null;
            Hashtable<String, Integer> out = new Hashtable<String, Integer>();
            int i, size = HISTORY.size(), qty;
            for (i = 0; i < size; i++) {
                AndroidMarketPurchaseRecord rec = HISTORY.elementAt(i);
                Integer iqty = out.get( rec.productId );
                qty = iqty == null ? 0 : iqty;
                if (rec.purchaseState == 0) qty++; else
                if (rec.purchaseState == 2) qty--;
                out.put( rec.productId, qty );
            }
                
            return out;
        } // sync( HISTORY )
    } // getPurchases()


    /**
     * Returns 0 for an unknown SKU, for a null cache, or when the stored count is missing.
     */
    @Override
    public int getPurchaseItemQty(String sku) {
        int res = 0;
        synchronized( HISTORY ) {
            if (historyUpdated) {
                // If a restore is pending, this stores null and clears the flag, so calls keep
                // returning 0 until the next purchase notification sets the flag again.
                PURCHASES = getPurchases();
                historyUpdated = false;
            }
            if ((PURCHASES != null)) {
                try {  
                    Integer r = PURCHASES.get(sku);
				    if (r == null )
				  	res = 0;
				  	else res = r.intValue();
                } catch (Exception e) {   
                }
			}
        } // sync( HISTORY )	
        return res;
    }//getPurchaseItemQty
    
    @Override
    public AndroidMarketPurchaseRecord[] getPurchasesHistory() {
        synchronized( HISTORY ) {
            if (restoreTransactionsRequest) return null;
            int i, size = HISTORY.size();
            AndroidMarketPurchaseRecord[] out = new AndroidMarketPurchaseRecord[size];
            // Each entry is handed out as a new VerifiedPurchase built from the stored one.
            for (i = 0; i < size; i++) out[i] = new VerifiedPurchase( HISTORY.elementAt( i ) );
            return out;
        } // sync( HISTORY )
    } // getPurchasesHistory()
    

    @Override
    public void destroy() {
        // Saves history and drops the instance and callback, but leaves the billing service bound;
        // onDestroy unbinds it.
        deinit();
    } // destroy()
    
    
    
    //////////////////////////////////////////////////////////////////////////////////
    
    public static final void onCreate() {
        // Only the first call creates the service; AppCtrl.context must already be set, since both
        // the service and the reflection lookup use it.
        if (mBillingService == null) {
            mBillingService = new BillingService();
            mBillingService.setContext( AppCtrl.context );
            initCompatibilityLayer();
        }
    } // onCreate()

    public static final void onDestroy() {
        // The saved history is not written here; that only happens through destroy.
        if (mBillingService != null) {
            mBillingService.unbind();
            mBillingService = null;
            callback = null;
        }
    } // onDestroy()
    
    
    /**
     * Returns null before onCreate or when billing is unsupported. The instance is created before
     * the support check, so once it exists later calls return it without checking again.
     */
    public static final AndroidMarketBilling getAndroidMarketBilling( AndroidMarketBilling.Callback listener ) {
        if ((mBillingService != null)) {
            callback = listener;

            if (amb != null) return amb;
            amb = new AndroidMarketBillingBase();

            if (isSupported()) {
                // Restore transactions if the saved history can't be loaded.
                if(!loadRMS()) mBillingService.restoreTransactions(); 
                return amb;
            }
        } 
        return null;
    } // getAndroidMarketBilling()
    

    private static final void deinit() {
        saveRMS();
        amb = null;
        callback = null;
    }
    
    public static final boolean isSupported() {
        return (mBillingService != null) && mBillingService.checkBillingSupported();
    } // isSupported()


    
    /////////////////////////////////////////////////////////////////////////////////////////////
    
    // looks up Activity.startIntentSender via reflection
    private static void initCompatibilityLayer() {
        try {
            // Finds a public method with exactly this signature on the context's runtime class;
            // null makes startBuyPageActivity fall back to PendingIntent.send.
            mStartIntentSender = AppCtrl.context.getClass().getMethod("startIntentSender",
                    START_INTENT_SENDER_SIG);
        } catch (SecurityException e) {
            mStartIntentSender = null;
        } catch (NoSuchMethodException e) {
            mStartIntentSender = null;
        }
    }
    
    
    /**
     * Reads record 1 as a version byte, an int count and that many VerifiedPurchase entries. Any
     * exception returns false, and the caller then requests a restore. HISTORY is cleared before
     * reading, so a failure partway keeps the entries read so far.
     */
    private static final boolean loadRMS() {
        synchronized( HISTORY ) {
            //!! try open rms, read record, and restore all transactions
            RecordStore rs = null;
            try {
                // false: an existing store is opened, never created.
                rs = RecordStore.openRecordStore( getRSName(), false );
                byte[] data = rs.getRecord( 1 );
                DataInputStream dis = new DataInputStream( new ByteArrayInputStream( data ) );
                int i;
                HISTORY.clear();
                historyUpdated = true;
                rms_protocol = dis.readByte();
                int size = dis.readInt();
                if (size > 0) {
                    for (i = 0; i < size; i++) {
                        VerifiedPurchase vp = VerifiedPurchase.load( dis );
                        HISTORY.add( vp );
                    }
                }
                Utils.closeInputStream( dis );

            }catch(Exception exc) {
                exc.printStackTrace();
                return false;
            } finally {
                Utils.closeRecordStore( rs );
            }
            return true;
        } // sync( HISTORY )
    } // loadRMS()


    /**
     * Deleting first means the store is rebuilt with a single record, the one loadRMS reads back.
     */
    protected static final void saveRMS() {
        synchronized( HISTORY ) {
            //!! try open rms, write record, and save all transactions
            RecordStore rs = null;
            try {
                RecordStore.deleteRecordStore( getRSName() );
            }catch(Exception ex) {} // rms might not exist
            // The old store is already deleted at this point, so nothing saved remains until a
            // later save.
            if (restoreTransactionsRequest) return; // don't save this
            
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream( baos );
                dos.writeByte( RMS_PROTOCOL_VER );
                int size = HISTORY.size();
                dos.writeInt( size );
                if (size > 0) {
                    Enumeration<VerifiedPurchase> enm = HISTORY.elements();
                    while(enm.hasMoreElements()) ((VerifiedPurchase)enm.nextElement()).save( dos );
                }
                // The bytes are taken before the stream is closed; DataOutputStream writes
                // straight into baos, so nothing is lost.
                byte[] data = baos.toByteArray();
                Utils.closeOutputStream( dos );
                rs = RecordStore.openRecordStore( getRSName(), true );
                rs.addRecord( data, 0, data.length );

            }catch(Exception exc) {
                exc.printStackTrace();
            } finally {
                Utils.closeRecordStore( rs );
            }
        } // sync( HISTORY )
    } // saveRMS()
    

    /**
     * Prefixing the device-unique string gives each device its own store name.
     */
    private static final String getRSName() {
        // record store name is bound to the device
        return Utils.getDeviceUniqueString() + Font.UTFBytes2String( RMS_NAME, true );
    } // getRSName()


    protected static void onBillingSupportedResponce( boolean supported ) {
    }



    /**
     * Marks the cached counts stale before notifying, so a callback that calls getPurchaseItemQty
     * sees the new entry. Callback errors are printed and give false.
     */
    protected static boolean onPurchaseStateChanged( VerifiedPurchase vp ) {
        historyUpdated = true;
        HISTORY.add( vp );
        boolean res = false;
        try {
            if (callback != null) {
                res = callback.onPurchaseStateChanged( vp.purchaseState, vp.productId, vp.orderId, vp.purchaseTime, vp.developerPayload );
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }//onPurchaseStateChanged()


    
    // Uses startIntentSender via reflection if it was found,
    // otherwise sends the pending intent directly.
    protected static void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
        if (mStartIntentSender != null) {
            try {
                // This implements the method call:
                // AppCtrl.context.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
                mStartIntentSenderArgs[0] = pendingIntent.getIntentSender();
                // The three zeros fill flagsMask, flagsValues and extraFlags of
                // Activity.startIntentSender.
                mStartIntentSenderArgs[1] = intent;
                mStartIntentSenderArgs[2] = Integer.valueOf(0);
                mStartIntentSenderArgs[3] = Integer.valueOf(0);
                mStartIntentSenderArgs[4] = Integer.valueOf(0);
                // Any reflection failure is swallowed, so the buy page simply does not open.
                mStartIntentSender.invoke(AppCtrl.context, mStartIntentSenderArgs);
            } catch (Exception e) {
            }
        } else {
            try {
                // Request code 0; a cancelled PendingIntent is ignored.
                pendingIntent.send(AppCtrl.context, 0 /* code */, intent);
            } catch (PendingIntent.CanceledException ex) {
            }
        }
    } // startBuyPageActivity()

} // class AndroidMarketBillingBase
