/*
 * Contract for a purchase backend that is set up per goods class: purchases start with purchase
 * and end through onPurchased, and process, save and load handle queued results and storage.
 */
package com.jalrorel.game.majesty.s2;

public interface IPurchaser
{
    // obj = [String extID, Boolean state]
    public void onPurchased(Object obj);
    public void setGoods(int goodsClass, Object obj);
    public int purchase(int goodsClass, Object obj);
    public boolean isPurchased(int goodsClass, Object obj);

    public void init();
    public void deinit();

    public void process();

    public boolean isEnabled(int goodsClass);
    public String getCost(int goodsClass);
    public String getRes();

    public void save();
    public void load();

}
