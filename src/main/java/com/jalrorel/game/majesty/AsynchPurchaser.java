/*
 * Tracks in-app purchases that finish asynchronously. purchase maps a category and alias to a
 * store ID and hands it to the platform IPurchaseMethod. The platform reports back through
 * onPurchased, and process later applies the queued results to each Goods and its GoodsHandler.
 * Results sit in purchasedQueue as ID plus "t"/"f" pairs until process drains them. save writes
 * both queues and every Goods's flags to record 1 of the record store named rmsName, and load
 * reads them back. setGoods must fill every category slot before save or process, because both
 * walk the whole goods array.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class AsynchPurchaser implements IPurchaser {
    private static final boolean DEBUG = false;

    /**
     * Per-category callback. onSave writes its own data right after the category's purchase flags
     * and onLoad reads it back from there, so the two must stay symmetric.
     */
    public interface GoodsHandler {
        void onPurchased(String extId, boolean purchased);
        void onSave(DataOutputStream out) throws IOException;
        void onLoad(DataInputStream in) throws IOException;
    }

    /**
     * プラットフォーム依存の購入メソッド
     */
    public interface IPurchaseMethod {
        boolean purchaseMethod(String item);
    }

    private String rmsName;

    private IPurchaseMethod method;

    /**
     * コンストラクタ
     */
    protected AsynchPurchaser(String rmsName, IPurchaseMethod method) {
        this.rmsName = rmsName;
        this.method = method;
    }

    /* 購入が終わってゲーム側に記録される前に中断したとき、再開したときに購入処理前なのか処理後なのかわからない。
     * そこで購入処理済、未の列を持つ。
     */
    private Vector purchasingQueue = new Vector();
    private Vector purchasedQueue = new Vector();

    /**
     * There is one slot per category, GC of them, and each slot stays null until setGoods fills
     * it.
     */
    protected Goods [] goods = new Goods[GC];

    /**
     * obj must be an Object[] of {extIds, aliasExtIds, handler}. aliasExtIds is read in parallel
     * with extIds, so alias i selects extIds[i].
     */
    public void setGoods(int goodsCategory, Object obj) {
        Object [] objs = (Object []) obj;
        goods[goodsCategory] = new Goods(
                (String []) objs[0],
                (String []) objs[1],
                (GoodsHandler) objs[2]
                );
    }

    /**
     * Holds one purchase flag per store ID, indexed like extIds, and passes every flag change and
     * save or load step on to its handler.
     */
    private class Goods {
        private boolean [] purchased;
        private GoodsHandler handler;

        public String [] extIds;
        public String [] aliasExtIds;

        Goods(String [] extIds, String [] aliasExtIds, GoodsHandler handler) {
            this.extIds = extIds;
            this.aliasExtIds = aliasExtIds;
            this.purchased = new boolean[extIds.length];
            this.handler = handler;
        }

        public void onPurchased(String extId, boolean purchased) {
            // An ID owned by another category gives -1 and is ignored, which lets process send
            // every result to all categories.
            final int index = UtilsMaj.arraySearch(extIds, extId);

            if (index != -1) {
                this.purchased[index] = purchased;
                this.handler.onPurchased(extId, purchased);
            }

        }

        public void onSave(DataOutputStream out) throws IOException {
            UtilsMaj.saveArrayBoolean(out, purchased);
            handler.onSave(out);
        }

        public void onLoad(DataInputStream in) throws IOException {
            // Fills the existing flag array, sized from extIds, then lets the handler read what
            // its onSave wrote.
            UtilsMaj.loadArrayBoolean(in, purchased);
            handler.onLoad(in);
        }

        public boolean isPurchased(String extId) {
            final int index = UtilsMaj.arraySearch(extIds, extId);
            return (index != -1 ? purchased[index] : false);
        }

        // エイリアスが見つからない場合は先頭のIAP-IDを使う
        public String getExtId(String aliasExtId) {
            // For example, with extIds {"p","q"} and aliasExtIds {"a","b"}, alias "b" gives index
            // 1 and so "q", while an unknown alias gives "p".
            String defaultExtId = extIds[0];
            int ai = UtilsMaj.arraySearch(aliasExtIds, aliasExtId);
            String extId = (ai != -1 ? extIds[ai] : defaultExtId);
            return extId;
        }

    }

    /**
     * Returns false without calling the platform when the ID is still in the purchasing queue.
     * Otherwise it returns whatever the platform method reports.
     */
    public boolean purchase(int category, Object alias) {
        final String extId = goods[category].getExtId((String) alias);

        // すでに購入処理中
        if (isInPurchasingQueue(extId)) {
            return false;
        }

        {
            Utils.track("iap", "play," + category);
        }

        return method.purchaseMethod(extId);
    }

    private boolean isInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            final int fi = purchasingQueue.indexOf(extId);
            return (fi != -1);
        }
    }

    private void addInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            purchasingQueue.addElement(extId);
        }
    }

    private void removeInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            final int fi = purchasingQueue.indexOf(extId);

            if (fi != -1) {
                purchasingQueue.removeElementAt(fi);
            }
        }
    }

    /**
     * 既に購入済のものか
     */
    public boolean isPurchased(int category, Object alias) {
        final String extId = goods[category].getExtId((String) alias);
        return goods[category].isPurchased(extId);
    }

    /**
     * 保存
     */
    public void save() {

        // The whole payload is built in memory first, so the record is written by a single
        // setRecord or addRecord call.
        RecordStore rmsObj = null;
        DataOutputStream out = null;
        ByteArrayOutputStream bout = null;

        try {
            bout = new ByteArrayOutputStream();
            out = new DataOutputStream(bout);
            // The layout is: purchased queue, purchasing queue, a short category count, then each
            // category's flags followed by its handler data. load reads in exactly this order.
            UtilsMaj.vectorSaveGlobal(out, purchasedQueue);
            UtilsMaj.vectorSaveGlobal(out, purchasingQueue);
            out.writeShort(goods.length);

            for (int i = 0; i < goods.length; i++) {
                goods[i].onSave(out);
            }

            rmsObj = RecordStore.openRecordStore(rmsName, true);

            final byte[] serialized = bout.toByteArray();

            // Only record 1 is used. It is overwritten when any record exists, and the first save
            // creates it.
            if (rmsObj.getNumRecords() != 0) {
                rmsObj.setRecord(1, serialized, 0, serialized.length);
            } else {
                rmsObj.addRecord(serialized, 0, serialized.length);
            }

        } catch (Exception ex) {

        } finally {

            // Each close has its own try, so a null stream or a failed close does not skip the
            // others, for instance when openRecordStore threw before rmsObj was set.
            try {
                out.close();
            } catch (Exception ex) {
            }

            try {
                bout.close();
            } catch (Exception ex) {
            }

            try {
                rmsObj.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 復元
     */
    public void load() {

        RecordStore rmsObj = null;

        try {
            DataInputStream in = null;
            ByteArrayInputStream bin = null;

            rmsObj = RecordStore.openRecordStore(rmsName, true);

            try {
                bin = new ByteArrayInputStream(rmsObj.getRecord(1));
                in = new DataInputStream(bin);


                UtilsMaj.vectorLoadGlobal(in, purchasedQueue);
                UtilsMaj.vectorLoadGlobal(in, purchasingQueue);

                // The stored count bounds the loop rather than goods.length, so data written with
                // fewer categories still loads into the leading slots.
                int n = in.readShort();

                for (int i = 0; i < n; ++i) {
                    goods[i].onLoad(in);
                }

            } catch (Exception ex) {
            } finally {

                try {
                    in.close();
                } catch (Exception ex) {
                }

                try {
                    bin.close();
                } catch (Exception ex) {
                }
            }

        } catch (Exception ex) {
        } finally {

            try {
                rmsObj.closeRecordStore();
            } catch (Exception ex) {
            }
        }
    }

    public void process() {
        final String[] purchased;
        // The queue is copied and cleared under its lock, so results that onPurchased adds during
        // dispatch stay queued for the next call.
        synchronized (purchasedQueue) {
            if (purchasedQueue.size() == 0) return;

            purchased= UtilsMaj.vector2strArray(purchasedQueue);
            purchasedQueue.removeAllElements();
        }
            // 要素はIAP-IDと結果("t"/"f")の組
            for (int pi = 0; pi < purchased.length; pi += 2) {
                // Entries are read two at a time. For example, {"x","t","y","f"} marks x as bought
                // and y as not bought.
                final String extId = purchased[pi];
                final boolean suc = purchased[pi + 1].equals("t");

                for (int gi = 0; gi < goods.length; ++gi) {
                    // Every category receives every result, and Goods.onPurchased skips IDs it
                    // does not own. The ID is also dropped from the purchasing queue, so purchase
                    // accepts it again.
                    goods[gi].onPurchased(extId, suc);
                    removeInPurchasingQueue(extId);
                }

            }

            // Saving after draining stores the applied flags and the emptied queue together.
            save();
    }
    /**
     * 購入システム側からの通知
     */
    public void onPurchased(Object obj) {

        Object [] objs = (Object []) obj;

        // obj must be an Object[] of {String store ID, Boolean success}.
        final String extId = (String) objs[0];
        final boolean suc = ((Boolean) objs[1]).booleanValue();

        synchronized (purchasedQueue) {

            // A report for an ID that is already waiting in the queue is dropped, so the first
            // result stands until process runs.
            final int fi = purchasedQueue.indexOf(extId);

            if (fi == -1) {
                purchasedQueue.addElement(extId);
                purchasedQueue.addElement(suc ? "t" : "f");
            }
        }

        // Saving at once keeps the reported result even if the app stops before process applies
        // it.
        save();
    }

    /**
     * Number of purchase categories. It sizes the goods array, and so sets the category indexes
     * that setGoods, purchase and isPurchased accept.
     */
    private static final int GC = 2;
}
