/*
 * Tracks in-app purchases whose results arrive asynchronously. purchase() asks the injected
 * IPurchaseMethod to start a purchase and records the id as pending. onPurchased() queues each
 * result as an id/state pair and saves. process() drains those results, passes them to every Goods
 * group and its handler, clears the matching pending ids, and saves again. Both queues, plus each
 * group's flags and handler data, are kept in record 1 of the named record store, which load()
 * reads back in the order save() writes.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class AsynchPurchaser implements IPurchaser {
    private static final boolean DEBUG = false;

    public interface GoodsHandler {

        public void onPurchased(String extId, boolean purchased);

        public void onSave(DataOutputStream stream) throws IOException;

        public void onLoad(DataInputStream stream) throws IOException;
    };

    public interface IPurchaseMethod {
        public int purchaseMethod(String extId);
    }

    /**
     * Ids whose purchase has started but whose result has not yet been processed; every access
     * locks on the vector itself.
     */
    private Vector purchasingQueue = new Vector();
    /**
     * Results waiting for process(), stored flat: each extId is followed by "t" or "f".
     */
    private Vector purchasedQueue = new Vector();
    /**
     * Indexed by goodsId; save() and process() visit every slot, so both slots should be filled
     * through setGoods first.
     */
    protected Goods[] goods = new Goods[2];

    private IPurchaseMethod method;
    private String rmsName;

    protected AsynchPurchaser(String rmsName, IPurchaseMethod method) {
        this.rmsName = rmsName;
        this.method = method;
    }

    /**
     * arg must be an Object[] of {extIds, aliasExtIds, handler}, where each alias corresponds to
     * the extId at the same index.
     */
    public void setGoods(int goodsId, Object arg) {
        Object[] arr = (Object[]) arg;
        String[] extIds = (String[]) arr[0];
        String[] aliasExtIds = (String[]) arr[1];
        GoodsHandler handler = (GoodsHandler) arr[2];

        goods[goodsId] = new Goods(extIds, aliasExtIds, handler);
    }

    /**
     * Returns 4 without calling the purchase method when the id is already pending; otherwise
     * returns the method's code. For example, a result of 0 queues the id, so a repeat call
     * returns 4 until process() removes it.
     */
    public int purchase(int goodsId, Object arg) {
        String extId =
                goods[goodsId].getExtId((String) arg);

        int res;

        if (isInPurchasingQueue(extId)) {
            res = 4;
        } else {
            res = method.purchaseMethod(extId);

            // results 1 and 2 do not leave a pending purchase
            if (res != 2 &&
                    res != 1) {
                addInPurchasingQueue(extId);
            }
        }

        return res;
    }

    private boolean isInPurchasingQueue(String extId) {
        boolean res;

        synchronized (purchasingQueue) {
            if (purchasingQueue.indexOf(extId) != -1) {
                res = true;
            } else {
                res = false;
            }
        }

        return res;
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
        String extId = goods[goodsId].getExtId((String) arg);
        return goods[goodsId].isPurchased(extId);
    }

    /**
     * Record layout is purchased queue, pending queue, group count as a short, then per group its
     * flags followed by handler data. Errors are swallowed, and any failure before the record is
     * written leaves the previous record unchanged.
     */
    public void save() {
        RecordStore rstore = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        try {

            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);

            Utils.vectorSaveGlobal(dos, purchasedQueue);
            Utils.vectorSaveGlobal(dos, purchasingQueue);

            dos.writeShort(goods.length);

            for (int i = 0; i < goods.length; i++) {
                goods[i].onSave(dos);
            }

            rstore = RecordStore.openRecordStore(rmsName, true);
            byte[] data = baos.toByteArray();
            // Only record 1 is used: it is added on the first save and overwritten after that.
            if (rstore.getNumRecords() != 0) {
                rstore.setRecord(1, data, 0, data.length);
            } else {
                rstore.addRecord(data, 0, data.length);
            }
        } catch (Exception ex) {
        } finally {
            try {
                dos.close();
            } catch (Exception e2) {
            }
            try {
                baos.close();
            } catch (Exception e2) {
            }
            try {
                rstore.closeRecordStore();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * A missing record or unreadable data ends loading silently, and fields read before the
     * failure keep their loaded values.
     */
    public void load() {
        RecordStore rstore = null;
        DataInputStream dis = null;
        ByteArrayInputStream bais = null;

        try {
            rstore = RecordStore.openRecordStore(rmsName, true);

            bais = new ByteArrayInputStream(rstore.getRecord(1));
            dis = new DataInputStream(bais);


            Utils.vectorLoadGlobal(dis, purchasedQueue);
            Utils.vectorLoadGlobal(dis, purchasingQueue);

            int n = dis.readShort();
            for (int i = 0; i < n; i++) {
                goods[i].onLoad(dis);
            }
        } catch (Exception ex) {
        } finally {
            try {
                dis.close();
            } catch (Exception e2) {
            }
            try {
                bais.close();
            } catch (Exception e2) {
            }
            try {
                rstore.closeRecordStore();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Copies and clears the result queue under its lock, then dispatches outside the lock, so
     * onPurchased can keep queueing while handlers run.
     */
    public void process() {
        String[] purchased;

        synchronized (purchasedQueue) {
            if (purchasedQueue.size() == 0) {
                return;
            }

            purchased = Utils.vector2strArray(purchasedQueue);
            purchasedQueue.removeAllElements();
        }

        // entries are stored as pairs: extId, then "t"/"f" state
        for (int i = 0; i < purchased.length; i += 2) {
            String extId = purchased[i];
            boolean state = purchased[i + 1].equals("t");

            // Each result is offered to every group; a group ignores ids that are not in its
            // extIds.
            for (int j = 0; j < goods.length; j++) {
                goods[j].onPurchased(extId, state);
                removeInPurchasingQueue(extId);
            }
        }

        // Persists the updated flags and the shortened queues.
        save();
    }

    /**
     * arg is {extId, Boolean}. A result for an id that is already waiting is dropped, and saving
     * at once lets the result survive a restart before process() runs.
     */
    public void onPurchased(Object arg) {
        Object[] arr = (Object[]) arg;
        String extId = (String) arr[0];
        boolean state = ((Boolean) arr[1]).booleanValue();

        synchronized (purchasedQueue) {
            if (purchasedQueue.indexOf(extId) == -1) {
                purchasedQueue.addElement(extId);
                purchasedQueue.addElement("" + ((state) ? "t" : "f"));
            }
        }
        save();
    }

    private class Goods {
        public String[] extIds;
        public String[] aliasExtIds;

        private boolean[] purchased;

        private GoodsHandler handler;

        Goods(String[] extIds, String[] aliasExtIds, GoodsHandler handler) {
            this.extIds = extIds;
            this.aliasExtIds = aliasExtIds;

            // One flag per extId, all starting false until a result arrives.
            purchased = new boolean[extIds.length];
            this.handler = handler;
        }

        public void onPurchased(String extId, boolean purchased) {
            int i = Utils.arraySearch(extIds, extId);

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
            return (i != -1) ? purchased[i] : false;
        }

        /**
         * Maps an alias to the extId at the same index, falling back to extIds[0]: with aliases
         * {"x","y"} and extIds {"A","B"}, "y" gives "B" and "z" gives "A".
         */
        public String getExtId(String aliasExtId) {
            String res = extIds[0];

            int i = Utils.arraySearch(aliasExtIds, aliasExtId);

            if (i != -1) {
                res = extIds[i];
            }

            return res;
        }
    }
}
