/*
 * Connects the Amazon purchasing SDK to the game's purchase queue and stores, per user, which
 * purchase-updates response was already processed. init registers the observer and marks it
 * waiting. The SDK then calls onSdkAvailable, which asks for the user id, and OnGetUserIdTask
 * loads saved state, requests purchase updates from the stored offset, and only then marks the
 * observer ready. Responses are handled on AsyncTask threads that push products into the queue and
 * fire its callback. PersistUpdate fingerprints a response so an unchanged replay is not reported
 * twice, and save and load keep those fingerprints in a record store.
 */
package com.jalrorel.game.majesty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class AmazonAppstoreObserver extends BasePurchasingObserver {

    /**
     * Both purchase and the purchase-response task hold this lock, so a request id is recorded in
     * the queue before its response is looked up; without it, a fast response could find no
     * product id for its request.
     */
    private final Object SYNCH_REQUEST = new Object();
    
    private final int STATE_INIT_NONE = 0;
    private final int STATE_INIT_WAITING = 1;
    private final int STATE_INIT_OK = 2;
    /**
     * Goes from NONE to WAITING in init, to OK only after the user id arrives, and back to NONE in
     * deinit. If fetching the id fails it stays WAITING, so each isSupported call then waits the
     * full timeout and returns false.
     */
    private int state = STATE_INIT_NONE;

    /**
     * Fingerprint of one purchase-updates response plus the offset to resume from. equals compares
     * the user id, receipt tokens and revoked SKUs but ignores the offset, and onLoad fills an
     * instance made with the no-argument constructor.
     */
    public class PersistUpdate {

        public Offset offset;
        private String userId;
        private String[] receiptTokens;
        private String[] revokedTokens;

        public PersistUpdate() {}

        public PersistUpdate(Offset offset, PurchaseUpdatesResponse response) {
            this.offset = offset;
            if (response != null) {
                Set<Receipt> setReceipts = response.getReceipts();
                int n = setReceipts.size();
                Receipt[] receipts = setReceipts.toArray(new Receipt[n]);
                receiptTokens = new String[n];
                for (int i = 0; i < n; i++) {
                    // The token joins SKU, purchase token and item type with no separator, so two
                    // receipts count as the same only when all three match. Array order follows
                    // the set's iteration order, and Arrays.equals depends on that order.
                    receiptTokens[i] = receipts[i].getSku()
                            + receipts[i].getPurchaseToken()
                            + receipts[i].getItemType();
                }
                Set<String> revokedSkus = response.getRevokedSkus();
                revokedTokens = revokedSkus.toArray(new String[revokedSkus
                        .size()]);
                userId = response.getUserId();
            }
        }

        @Override
        public boolean equals(Object object) {
            PersistUpdate update = (PersistUpdate)object;
            return userId.equals(update.userId)
                    && Arrays.equals(receiptTokens, update.receiptTokens)
                    && Arrays.equals(revokedTokens, update.revokedTokens);
        }

        /**
         * The write order (offset, user id, receipt tokens, revoked tokens) must match onLoad
         * exactly, because the stream carries no field tags.
         */
        public void onSave(DataOutputStream dos) throws Exception {
            dos.writeUTF(offset.toString());
            dos.writeUTF(userId);
            saveArrayString(dos, receiptTokens);
            saveArrayString(dos, revokedTokens);
        }

        public void onLoad(DataInputStream dis) throws Exception {
            offset = Offset.fromString(dis.readUTF());
            userId = dis.readUTF();
            receiptTokens = loadArrayString(dis);
            revokedTokens = loadArrayString(dis);
        }

    }

    /**
     * Empty until the SDK returns the user id, so before then it matches no non-empty user id in a
     * response.
     */
    private String userId = "";
    /**
     * Keyed by user id, with only the fingerprint of the last page handled kept for each user;
     * save writes the whole table.
     */
    private Hashtable<String, PersistUpdate> updates = new Hashtable<String, PersistUpdate>();
    private AmazonAppstoreQueue queue = new AmazonAppstoreQueue();
    private static final String RMS_NAME = "j681nfnl";

    private static final String TAG = "AmazonAppstoreObserver";

    private static final boolean DEBUG = false;

    public AmazonAppstoreObserver(Context context) {
        super(context);
    }

    public void setCallback(AmazonAppstoreQueue.Callback callback) {
        queue.setCallback(callback);
    }

    public void init() {
        state = STATE_INIT_WAITING;
        PurchasingManager.registerObserver(this);
    }

    public boolean isInitWaiting() {
        return (state == STATE_INIT_WAITING);
    }

    public boolean isInit() {
        return (state == STATE_INIT_OK);
    }

    /**
     * Saves both the queue and the fingerprint table before the observer is dropped by
     * AmazonAppstoreBilling.onDestroy.
     */
    public void deinit() {
        state = STATE_INIT_NONE;
        queue.save();
        save();
    }

    public void purchase(String productId) {
        synchronized (SYNCH_REQUEST) {
            String requestId = PurchasingManager
                    .initiatePurchaseRequest(productId);
            queue.addRequest(requestId, productId);
        }
    }

    private class OnPurchaseResponseTask extends
            AsyncTask<PurchaseResponse, Void, Void> {
        @Override
        protected Void doInBackground(PurchaseResponse... params) {
            synchronized (SYNCH_REQUEST) {            
                PurchaseResponse response = params[0];
                int res = AmazonAppstoreBilling.getResult(response.getPurchaseRequestStatus());
                // Failed or rejected results are always reported, but a successful purchase is
                // reported only when it belongs to the current user id.
                if (res != AmazonAppstoreBilling.RESULT_SUCCESSFUL
                        || userId.equals(response.getUserId())) {
                    String productId = queue.lookupRequest(response.getRequestId());
                    queue.addProduct(productId,
                            AmazonAppstoreBilling.STATE_PURCHASED, res);
                    queue.invokeCallback();
                }
            }
            return null;
        }

    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        // Runs the handling on an AsyncTask so the SDK callback returns at once; the other two
        // responses follow the same pattern.
        new OnPurchaseResponseTask().execute(response);
    }

    private class OnPurchaseUpdatesResponseTask extends
            AsyncTask<PurchaseUpdatesResponse, Void, Void> {
        @Override
        protected Void doInBackground(PurchaseUpdatesResponse... params) {
            boolean callback = false;

            PurchaseUpdatesResponse response = params[0];

            int res = AmazonAppstoreBilling.getResult(response.getPurchaseUpdatesRequestStatus());
            // A response for another user, or one identical to the stored fingerprint, adds
            // nothing to the queue but still updates the stored offset below.
            if (userId.equals(response.getUserId())) {
                if (!isProcessedResponse(response)) {

                    Set<String> skus = response.getRevokedSkus();
                    if (skus != null) {
                        Iterator<String> itrSkus = skus.iterator();
                        while (itrSkus.hasNext()) {
                            String sku = itrSkus.next();
                            // Revoked SKUs are queued as canceled with result -1, the value of
                            // RESULT_UNKNOWN, since a revocation has no request status of its own.
                            queue.addProduct(sku,
                                    AmazonAppstoreBilling.STATE_CANCELED, -1);
                        }
                        callback = true;
                    }

                    Set<Receipt> receipts = response.getReceipts();
                    if (receipts != null) {
                        Iterator<Receipt> itrReceipts = receipts.iterator();
                        while (itrReceipts.hasNext()) {
                            Receipt receipt = itrReceipts.next();
                            queue.addProduct(receipt.getSku(),
                                    AmazonAppstoreBilling.STATE_PURCHASED, res);
                        }
                        callback = true;
                    }
                }
            }

            Offset offset = response.getOffset();

            // While more pages remain, the page's own offset is stored and saved before the next
            // page is requested, so an interruption resumes from the last page reached.
            if (response.isMore()) {
                updates.put(userId, new PersistUpdate(offset, response));
                save();
                PurchasingManager.initiatePurchaseUpdatesRequest(offset);
                // The callback is invoked once the last page has arrived
                callback = false;
            } else {
                // On the last page the previously stored offset is kept instead of the response's.
                // Example: a first launch with a single page stores BEGINNING plus that page's
                // fingerprint. The next launch asks again from BEGINNING and gets the same
                // receipts, so isProcessedResponse matches and nothing is queued twice.
                PersistUpdate result = updates.get(userId);
                if (result != null) {
                    offset = result.offset;
                } else {
                    offset = Offset.BEGINNING;
                }
                updates.put(userId, new PersistUpdate(offset, response));
                save();
            }

            if (callback) {
                queue.invokeCallback();
            }

            return null;
        }

    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        new OnPurchaseUpdatesResponseTask().execute(response);
    }

    private class OnGetUserIdTask extends
            AsyncTask<GetUserIdResponse, Void, Boolean> {
        @Override
        protected Boolean doInBackground(GetUserIdResponse... params) {
            boolean success = false;

            GetUserIdResponse response = params[0];
            if (response.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL) {
                userId = response.getUserId();
                success = true;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (!success) {
                AppCtrl.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(0);
                    }
                });
            } else {
                queue.init(userId);

                load();

                PersistUpdate result = updates.get(userId);
                Offset offset = null;
                if (result != null && result.offset != null) {
                    offset = result.offset;
                } else {
                    offset = Offset.BEGINNING;
                }

                PurchasingManager.initiatePurchaseUpdatesRequest(offset);
                
                state = STATE_INIT_OK;
            }
        }
    }

    @Override
    public void onGetUserIdResponse(GetUserIdResponse response) {
        new OnGetUserIdTask().execute(response);
    }

    @Override
    public void onSdkAvailable(boolean isSandboxMode) {
        // Starts the chain: the user id request leads to onGetUserIdResponse, and that leads to
        // the first purchase-updates request.
        PurchasingManager.initiateGetUserIdRequest();
    }
    
    private boolean isProcessedResponse(PurchaseUpdatesResponse response) {
        PersistUpdate result = updates.get(userId);
        // Builds the fingerprint with a null offset, which does not matter because equals ignores
        // the offset; when there is no stored entry, the response counts as not processed.
        PersistUpdate update = new PersistUpdate(null, response);
        boolean processed = (result != null) && result.equals(update);
        return processed;
    }

    /**
     * Layout is the entry count, then for each entry its key followed by the PersistUpdate.onSave
     * data. The whole table goes into record 1, overwritten when the store already holds a record
     * and added otherwise. Any exception is swallowed, and each close sits in its own try so one
     * failure does not skip the others.
     */
    public void save() {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        RecordStore rstore = null;

        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            
            dos.writeInt(updates.size());
            Set<String> keys = updates.keySet();
            for (String key : keys) {
                dos.writeUTF(key);
                PersistUpdate update = updates.get(key);
                update.onSave(dos);
            }
            
            rstore = RecordStore.openRecordStore(RMS_NAME, true);
            
            byte[] data = baos.toByteArray();
            if (rstore.getNumRecords() != 0) {
                rstore.setRecord(1, data, 0, data.length);
            } else {
                rstore.addRecord(data, 0, data.length);
            }

        } catch (Exception ex) {
        } finally {
            try {
                dos.close();
            } catch (Exception ex) {
            }
            try {
                baos.close();
            } catch (Exception ex) {
            }
            try {
                rstore.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Reads record 1 in the format that save writes and puts each entry into updates without
     * clearing it first. On any exception it prints the stack trace and keeps the entries read
     * before the failure.
     */
    public void load() {
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        RecordStore rstore = null;

        try {
            rstore = RecordStore.openRecordStore(RMS_NAME, true);
            bais = new ByteArrayInputStream(rstore.getRecord(1));
            dis = new DataInputStream(bais);

            int n = dis.readInt();
            for (int i = 0; i < n; i++) {
                String key = dis.readUTF();
                PersistUpdate update = new PersistUpdate();
                update.onLoad(dis);
                updates.put(key, update);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                dis.close();
            } catch (Exception ex) {
            }
            try {
                bais.close();
            } catch (Exception ex) {
            }
            try {
                rstore.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Length-prefixed: an int count followed by one UTF string per element, the same layout
     * loadArrayString reads back.
     */
    void saveArrayString(DataOutputStream dos, String[] array) throws Exception {
        int n = array.length;
        dos.writeInt(n);
        for (int i = 0; i < n; i++) {
            dos.writeUTF(array[i]);
        }

    }

    String[] loadArrayString(DataInputStream dis) throws Exception {
        int n = dis.readInt();
        String[] array = new String[n];
        for (int i = 0; i < array.length; i++) {
            array[i] = dis.readUTF();
        }
        return array;
    }

    /**
     * Returns null when the URL is malformed or the image cannot be fetched or decoded.
     */
    private Bitmap loadImageFromUrl(String strUrl) {
        Bitmap image = null;
        try {
            URL url = new URL(strUrl);
            image = BitmapFactory.decodeStream(url.openStream());
        } catch (Exception ex) {

        }
        return image;
    }

    public static final int DIALOG_AMAZON_USERID_NOT_FOUND = 0;
    public static final int DIALOG_AMAZON_PURCHASE = 1;
    public static final int DIALOG_AMAZON_WAITING = 2;

    /**
     * Builds, shows and returns the dialog for id, or returns null for an unknown id.
     */
    private Dialog showDialog(int id, Object... params) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_AMAZON_USERID_NOT_FOUND: {
            dialog = new AlertDialog.Builder(AppCtrl.context)
                    .setTitle("Amazon Appstore")
                    .setMessage(
                            "Couldn't get user ID. Ingame purchases will be disabled!")
                    .setPositiveButton("OK", null)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }})
                    .create();
        } break;
        // params are positional: 0 is the Bitmap, 1 the text beside it, 2 a description, 3 the
        // price string, and 4 and 5 the Buy and Cancel click listeners. A value of the wrong type
        // throws ClassCastException.
        case DIALOG_AMAZON_PURCHASE: {
            // The horizontal padding on each view equals the default font's height.
            int padding = Font.getDefaultFont().getHeight();
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    AppCtrl.context);
            builder.setTitle("Amazon Appstore");

            LinearLayout vLayout = new LinearLayout(AppCtrl.context);
            vLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout hLayout = new LinearLayout(AppCtrl.context);
            hLayout.setOrientation(LinearLayout.HORIZONTAL);

            ImageView image = new ImageView(AppCtrl.context);
            image.setImageBitmap((Bitmap) params[0]);
            image.setPadding(padding, image.getPaddingTop(), padding,
                    image.getPaddingBottom());
            hLayout.addView(image);

            TextView text = new TextView(AppCtrl.context);
            text.setText((String) params[1]);
            text.setPadding(padding, text.getPaddingTop(), padding,
                    text.getPaddingBottom());
            hLayout.addView(text);
            vLayout.addView(hLayout);

            text = new TextView(AppCtrl.context);
            text.setText("\n" + (String) params[2] + "\n");
            text.setPadding(padding, text.getPaddingTop(), padding,
                    text.getPaddingBottom());
            vLayout.addView(text);

            text = new TextView(AppCtrl.context);
            text.setText("Price: " + (String) params[3]);
            text.setPadding(padding, text.getPaddingTop(), padding,
                    text.getPaddingBottom());
            vLayout.addView(text);

            builder.setView(vLayout);
            builder.setPositiveButton("Buy", (DialogInterface.OnClickListener) params[4]);
            builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) params[5]);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }});
            dialog = builder.create();
        } break;
        case DIALOG_AMAZON_WAITING: {
            dialog = ProgressDialog.show(AppCtrl.context, "Amazon Appstore", "Waiting...", true);
        } break;
        }
        if (dialog != null) {
            dialog.show();
        }
        
        return dialog;
    }

}
