/*
 * Declares a purchase backend: init/deinit and load/save lifecycle, per-item availability, price
 * and ownership queries, purchasing, and a purchase callback.
 */
package com.jalrorel.game.majesty.s1;

public interface IPurchaser {
    void init();

    void deinit();

    void load();

    void save();

    void setGoods(int item, Object data);

    void process();

    boolean isEnabled(int item);

    void onPurchased(Object data);

    String getRes();

    boolean isPurchased(int item, Object data);

    int purchase(int item, Object data);

    String getCost(int item);
}
