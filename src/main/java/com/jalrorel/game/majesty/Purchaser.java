/*
 * Static facade over a single purchase backend, created only when GetResource.amarketIsSupported()
 * is true, with two goods groups registered on it; otherwise every method here does nothing and
 * returns false or "". Each group's handler turns a purchase result into KDialog flags, and
 * processGame, called with the current Game.state, consumes those flags to grant gold or unlock
 * levels, show a message and clear them. Only the level flags go through the handlers' save and
 * load, so gold flags do not outlive a restart. init must run before the other methods have any
 * effect.
 */
package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Purchaser {
	public static final int METHOD_AMARKET = 1;
	
    public static final int GOODS_GOLD = 0;
    public static final int GOODS_LEVEL = 1;
    public static final int GOODS_NUM = 2;
    
    public static final int RES_OK = 0;
    public static final int RES_ERR = 1;
    public static final int RES_CANCEL = 2;
    public static final int RES_QUEUE = 3; // purchase is queued
    public static final int RES_PROCESS = 4; // purchase is still in process
    
    private static IPurchaser purchaser = null;
    public static int method = 0;
    
    public static void init() {
    	boolean isAmsup = GetResource.amarketIsSupported();
    	
    	// Stores 1 (METHOD_AMARKET) when supported and 0 otherwise; with 0 no backend is built and
    	// purchaser stays null.
    	method = isAmsup ? 1 : 0;

        if (method != METHOD_AMARKET) {
        	return;
        }

        purchaser = new AmarketPurchaser();
        
        // Each goods entry is handed as-is to setGoods as two string arrays plus a handler; the
        // gold arrays hold one entry each.
        purchaser.setGoods(GOODS_GOLD, new Object[] {
        		new String[] { "sgold" }, 
        		new String[] { "gold" }, 
        		new AsynchPurchaser.GoodsHandler() {

					// Writes nothing, and onLoad reads nothing, so pending gold flags are not
					// persisted.
					public void onSave(DataOutputStream dos) throws IOException {
					}
					
					public void onPurchased(String name, boolean payed) {
						if (payed) {
		        			KDialog.kBuyGoldOk = true;
		        		} else {
		        			KDialog.kBuyGoldFail = true;
		        			// A code of -1 makes processGame show the failure message without the
		        			// error-code suffix.
		        			KDialog.kBuyGoldFailRes = -1;
		        		}
					}
					
					public void onLoad(DataInputStream dis) throws IOException {
					}
				} 
        });
        
        purchaser.setGoods(GOODS_LEVEL, new Object[] {
        		new String[] { "slevel11", "unlocks" },  
        		new String[] { "levels_2", "levels_all" },
        		new AsynchPurchaser.GoodsHandler() {

					public void onSave(DataOutputStream dos) throws IOException {
						// Written in the order ok, fail; onLoad must read them back in this same
						// order.
						dos.writeBoolean(KDialog.kBuyLevelOk);
						dos.writeBoolean(KDialog.kBuyLevelFail);
					}
					
					public void onPurchased(String name, boolean payed) {
						if (payed) {
		        			KDialog.kBuyLevelOk = true;
		        		} else {
		        			KDialog.kBuyLevelFail = true;
		        			KDialog.kBuyLevelFailRes = -1;
		        		}
					}
					
					public void onLoad(DataInputStream dis) throws IOException {
						KDialog.kBuyLevelOk = dis.readBoolean();
						KDialog.kBuyLevelFail = dis.readBoolean();
					}
				} 
        });
        
        // Runs after both goods groups are registered.
        purchaser.init();
    }
    
    public static void deinit() {
    	if (purchaser != null) {
    		purchaser.deinit();
    	}
    }
    
    public static boolean purchase(int goods, Object param) {
		return purchaser != null ? purchaser.purchase(goods, param) : false;
    } 
    
    public static boolean isPurchased(int goods, Object param) {
    	return purchaser != null ? purchaser.isPurchased(goods, param) : false;
    }
    
    public static void process() {
    	if (purchaser != null) {
    		purchaser.process();
    	}
    }

    /**
     * Does nothing for states other than 12, 13, 20, 21 and 22, and handles at most one flag per
     * call.
     */
    public static void processGame() {
        switch (Game.state) {
            case 20:
            case 22:
            	// In states 20 and 22 pending flags wait while a dialog is being initialised;
            	// state 21 enters below and skips this wait.
            	if (KDialog.kDialogInit) {
            		break;
            	}
            	// fall through
            case 21:
            	// Success is checked first and ends the call, so when both flags are set the
            	// failure stays pending until the next call.
            	if (KDialog.kBuyGoldOk) {
            		KDialog.kPreState = 20;
                    
                    String buyStr = "50000";
                    // The same string is parsed for the chest and shown in the message, so e.g.
                    // "50000" adds 50000 and the text names 50000.
                    Location.chest += Integer.parseInt(buyStr);
                    KDialog.initMessageDialog( -1, 
                    		StringTable.getProperty( "kdSmsHead" ), 
                    		PackFont.format( StringTable.getProperty( "kdSmsOk" ), new Object[] { buyStr } ) );
                    KDialog.achEarnedCheck(Location.chest);
                    Game.setState( 21 );
                    
                    KDialog.kBuyGoldOk = false;
                    
                    break;
            	}
            	
            	if (KDialog.kBuyGoldFail) {
            		KDialog.kPreState = 20;
                    
                    String result = "";
                    // The error code is appended after a "^" only when the handler stored
                    // something other than -1.
                    if (KDialog.kBuyGoldFailRes != -1) {
                    	result = "^" 
                    		+ PackFont.format( StringTable.getProperty( "flSmsError" ), new Object[] { KDialog.kBuyGoldFailRes + "" } );
                    }
                    KDialog.initMessageDialog( -1, 
                    		StringTable.getProperty( "kdSmsHead" ), 
                    		StringTable.getProperty( "kdBuyGoldErr" ) + result );
                    
                    Game.setState( 21 );
                    
                    KDialog.kBuyGoldFail = false;
            	}                 
            	
                break;
            case 12:
            case 13:
            	if (KDialog.kDialogInit) {
            		break;
            	}
            	
            	if (KDialog.kBuyLevelOk) {
            		// unlock
                	if (isPurchased(Purchaser.GOODS_LEVEL, "levels_2") || isPurchased(Purchaser.GOODS_LEVEL, "levels_all")) {
                		// The success dialog appears only when unlockAllLevels returns true; the
                		// state fields below are set either way.
                		if ( Game.unlockAllLevels() ) {
                    		KDialog.initMessageDialog( -1, 
                    				StringTable.getProperty( "kdSmsHead" ),
                    				StringTable.getProperty( "kdBuyLevelOk" ) );
                 		}
                		
                		KDialog.kPreState = 12;
                        Dialog.iBriefState = 4;
                        Dialog.iCureButton = 0;
                        Location.gmMagicKey = null;
                	}                	
                	
            		// Cleared whether or not anything was unlocked, so the result is acted on
            		// once.
            		KDialog.kBuyLevelOk = false;
                	
            		break;
            	}
            	
            	if (KDialog.kBuyLevelFail) {
            		String result = "";
                    if (KDialog.kBuyLevelFailRes != -1) {
                    	result = "^" 
                        	+ PackFont.format( StringTable.getProperty( "flSmsError" ), new Object[] { KDialog.kBuyLevelFailRes + "" } );
                    }
            		KDialog.initMessageDialog( -1, 
            				StringTable.getProperty( "kdSmsHead" ),
            				StringTable.getProperty( "kdBuyLevelErr" ) + result );
            		KDialog.kPreState = 12;
                            
                    KDialog.kBuyLevelFail = false;
                    Dialog.iBriefState = 4;
                    Dialog.iCureButton = 0;
            	}
                
                break;
        }    	
    }
    
    public static boolean isEnabledPay(int goods) {
    	return purchaser != null ? purchaser.isEnabled(goods) : false;
    }
    
    public static String getPayCost(int goods) {
    	return purchaser != null ? purchaser.getCost(goods) : "";
    }
    
    public static String getRes() {
    	return purchaser != null ? purchaser.getRes() : ""; 
    }
    
    /**
     * Packs the SKU and the paid flag into an Object array for the backend.
     */
    public static void onPurchased(String sku, boolean payed) {
    	if (purchaser != null) {
    		purchaser.onPurchased(new Object[] {sku, new Boolean(payed)});
    	}
    }
}
