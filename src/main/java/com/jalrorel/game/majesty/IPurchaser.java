/*
 * Declares what a purchase handler provides for goods keyed by an int id with an optional Object
 * parameter: lifecycle, persistence, processing, buying, state queries and cost text.
 */
package com.jalrorel.game.majesty;

public interface IPurchaser
{
	public void init();
	public void deinit();
	
	public void load(); // load
	public void save(); // save
	public void process();
	public boolean purchase( int id, Object param );
	public boolean isEnabled( int id );
	public boolean isPurchased( int id, Object param );
	public void onPurchased( Object param );
	public String getCost( int id );
	
	public void setGoods( int id, Object param );
	public String getRes();
}
