/*
 * Declares what a purchaser implementation supplies: lifecycle, persistence and periodic calls,
 * plus per-index goods setup, price, status and purchase with an opaque Object.
 */
package com.jalrorel.game.majesty.s0;

public interface IPurchaser {
    String getRes();
    void init();
    void    setGoods(int index, Object data);
    boolean isEnabled(int index);
    String  getCost(int index);
    boolean isPurchased(int index, Object data);
    int purchase(int index, Object data);
    void onPurchased(Object data);
    void load();
    void save();
    void deinit();
    void process();
}
