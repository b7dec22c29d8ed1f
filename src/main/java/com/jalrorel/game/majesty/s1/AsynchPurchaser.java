/*
 * Tracks purchases of goods that complete asynchronously, and stores their state in a record
 * store. purchase maps an alias to an external id, starts the purchase through the supplied
 * IPurchaseMethod and queues the id as pending. onPurchased appends each result as an id/flag
 * pair, and its locking lets it run on another thread. process later drains those pairs into every
 * Goods and its handler. save and load write and read both queues and each Goods' state in one
 * fixed order, so the two must stay in step.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class AsynchPurchaser implements IPurchaser {
    private static final boolean DEBUG = Defence.DEFENCE;
    /**
     * Ids whose purchase has started but whose result has not yet been handled by process.
     */
    private Vector purchasingQueue = new Vector(); 
    /**
     * Flat list of pairs: an external id followed by "t" or "f" for the result.
     */
    private Vector purchasedQueue = new Vector(); 
    /**
     * Indexed by goodsId. Both slots must be filled by setGoods before save, because a null slot
     * throws inside the try and then no record is written.
     */
    protected Goods[] goods = new Goods[2];  
    private IPurchaseMethod method; 
    private String rmsName; 

    // Methods for implementing IPurchaser interface

    @SuppressWarnings("boxing")
    public void setGoods(int goodsId, Object arg) {
        // arg must be an Object[] holding the external ids, the parallel alias ids and the
        // handler, in that order.
        Object [] args = (Object[])arg;
        String [] extIds = (String[])args[0];
        String [] aliasExtIds = (String[])args[1];
        GoodsHandler handler = (GoodsHandler)args[2];
        goods[goodsId] = new Goods(extIds, aliasExtIds, handler);
    }

    public int purchase(int goodsId, Object arg) {
        String extId = goods[goodsId].getExtId((String)arg);
        int res;
        // A repeat request for an id that is still pending returns 4 without calling the purchase
        // method again.
        if (isInPurchasingQueue(extId))
            res = 4; // purchase in process
        else {
            res = method.purchaseMethod(extId);
            // Only results other than 1 and 2 leave the id pending until process removes it.
            if (res != 2 && res != 1)
                addInPurchasingQueue(extId);
        }
        return res;
    }

    private boolean isInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            boolean res;
            if (purchasingQueue.indexOf(extId) != -1) {
                res = true;
            } else {
                res = false;
            }
            return res;
        }
    }

    private void addInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            purchasingQueue.addElement(extId);
        }
    }

    private void removeInPurchasingQueue(String extId) {
        synchronized (purchasingQueue) {
            int i = purchasingQueue.indexOf(extId);
            if (i != -1) {
                purchasingQueue.removeElementAt(i);
            }
        }
    }

    public boolean isPurchased(int goodsId, Object arg) {
        String extId = goods[goodsId].getExtId((String)arg);
        return goods[goodsId].isPurchased(extId);
    }

    public void save() {
        RecordStore rstore = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            // encode data
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // save local vars:
            Utils.vectorSaveGlobal(dos, purchasedQueue);
            Utils.vectorSaveGlobal(dos, purchasingQueue);
            dos.writeShort(goods.length);
            for (int i = 0; i < goods.length; i++) {
                goods[i].onSave(dos);
            }

            // write dos to RecordStore
            rstore = RecordStore.openRecordStore(rmsName, true);
            byte [] data = baos.toByteArray();
            // Only record 1 is used, and it is overwritten once it exists. Any failure is ignored,
            // leaving the earlier record as it was.
            if (rstore.getNumRecords() != 0) {
                rstore.setRecord(1, data, 0, data.length);
            } else {
                rstore.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
        } finally {
            try { dos.close(); } catch (Exception e) { }
            try { baos.close(); } catch (Exception e) { }
            try { rstore.closeRecordStore(); } catch (Exception e) { }
        }
    }

    public void load() {
        RecordStore rstore = null;
        DataInputStream dis = null;
        ByteArrayInputStream bais = null;
        try {
            rstore = RecordStore.openRecordStore(rmsName, true);
            // On a new, empty store this throws, and the catch keeps the in-memory state
            // unchanged.
            bais = new ByteArrayInputStream(rstore.getRecord(1));
            dis = new DataInputStream(bais);
            Utils.vectorLoadGlobal(dis, purchasedQueue);
            Utils.vectorLoadGlobal(dis, purchasingQueue);
            // The stored count drives the loop, so it must not exceed goods.length.
            int n = dis.readShort();
            for (int i = 0; i < n; i++) {
                goods[i].onLoad(dis);
            }
        } catch (Exception e) {
        } finally {
            try { dis.close(); } catch (Exception e) { }
            try { bais.close(); } catch (Exception e) { }
            try { rstore.closeRecordStore(); } catch (Exception e) { }
        }
    }

    public void process() {
        String[] purchased;
        synchronized (purchasedQueue) {
            if (purchasedQueue.size() == 0) return;
            // The pairs are copied and cleared under the lock, so onPurchased can keep adding
            // while they are dispatched without losing new results.
            purchased = Utils.vector2strArray(purchasedQueue);
            purchasedQueue.removeAllElements();
        }
        for (int i = 0; i < purchased.length; i+=2) {
            String extId = purchased[i];
            // Pairs are read two at a time. For example, {"X","t","Y","f"} marks X bought and Y
            // not bought.
            boolean state = purchased[i+1].equals("t");
            // Every goods sees every id, but only one whose extIds contain it records the result.
            for (int j = 0; j < goods.length; j++) {
                goods[j].onPurchased(extId, state);
                removeInPurchasingQueue(extId);
            }
        }
        // Saving after dispatch writes the cleared queue and the updated flags to the record.
        save();
    }

    public void onPurchased(Object arg) {
        Object[] args = (Object[])arg;
        String extId = (String)args[0];
        boolean state = ((Boolean)args[1]).booleanValue();
        synchronized (purchasedQueue) {
            // An id that is already queued is ignored, so a repeated result before process runs
            // keeps the first flag.
            if (purchasedQueue.indexOf(extId) == -1) {
                purchasedQueue.addElement(extId);
                purchasedQueue.addElement(state ? "t" : "f");
            }
        }
        // Saving here puts the result in the record before process handles it.
        save();
    }

    // additional interfaces
    protected AsynchPurchaser(String rmsName, IPurchaseMethod method) {
        this.rmsName = rmsName;
        this.method = method;
    }

    public interface GoodsHandler {
        void onPurchased(String extId, boolean state);
        void onSave(DataOutputStream dos) throws IOException;
        void onLoad(DataInputStream dis) throws IOException;
    }
    public interface IPurchaseMethod {
        int purchaseMethod(String extId);
    }

    // data classes

    private class Goods {
        public String [] extIds;
        public String [] aliasExtIds;
        private boolean [] purchased;
        private GoodsHandler handler;
        Goods(String [] extIds, String [] aliasExtIds, GoodsHandler handler) {
            this.extIds = extIds;
            this.aliasExtIds = aliasExtIds;
            // One flag per external id, all false until a result or load sets them.
            this.purchased = new boolean[extIds.length];
            this.handler = handler;
        }
        public void onPurchased(String extId, boolean purchased) {
            int i = Utils.arraySearch(extIds, extId);
            // Unknown ids are ignored, and the handler is not told about them.
            if (i != -1) {
                this.purchased[i] = purchased;
                handler.onPurchased(extId, purchased);
            }
        }
        public void onSave(DataOutputStream dos) throws IOException {
            Utils.saveArrayBoolean(dos, purchased);
            handler.onSave(dos);
        }
        public void onLoad(DataInputStream dis) throws IOException {
            Utils.loadArrayBoolean(dis, purchased);
            handler.onLoad(dis);
        }
        public boolean isPurchased(String extId) {
            int i = Utils.arraySearch(extIds, extId);
            return (i != -1) && purchased[i];
        }
        public String getExtId(String aliasExtId) {
            // Aliases map by position to external ids. With aliases {"a","b"} and ids {"X","Y"},
            // "b" gives "Y", and an unknown alias gives the first id, "X".
            String res = extIds[0];
            int i = Utils.arraySearch(aliasExtIds, aliasExtId);
            if (i != -1)
                res = extIds[i];
            return res;
        }
    }
}
