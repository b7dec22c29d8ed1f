/*
 * Static front for in-game purchases. init asks GetResource which store is supported, falls back
 * to SMS, registers the gold and level goods with the chosen backend and initialises it. Every
 * other method forwards to that backend, or returns a neutral default while none is set. Store
 * backends report results through GoodsHandler callbacks that only set KDialog flags. When
 * processGame runs in a matching Game state, it reads those flags, applies the reward, shows a
 * message and clears the flag.
 */
package com.jalrorel.game.majesty.s0;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Purchaser
{
	private static final boolean DEBUG = false;
	/**
	 * Null until init runs; each forwarding method checks for null.
	 */
	static private IPurchaser purchaser;

	final public static int METHOD_SMS = 0;	
	final public static int METHOD_AMARKET = 1;
	final public static int METHOD_AMAZON = 2;

	final public static int GOODS_GOLD = 0;
	final public static int GOODS_LEVEL = 1;
	final public static int GOODS_NUM = 2;

	final public static int RES_OK = 0;
	final public static int RES_ERR = 1;
	final public static int RES_CANCEL = 2;
	final public static int RES_QUEUE = 3;
	final public static int RES_PROCESS = 4;

	/**
	 * Stays METHOD_SMS until init, which checks METHOD_AMARKET first and then METHOD_AMAZON.
	 */
	public static int method = METHOD_SMS;

	public static void init()
	{
		if(GetResource.amarketIsSupported())
			method = METHOD_AMARKET;
		else if(GetResource.amazonIsSupported())
			method = METHOD_AMAZON;			
		else
			method = METHOD_SMS;	

		switch(method)
		{
		case METHOD_SMS:
			purchaser = new SmsPurchaser();
			// SMS goods take five property keys, a Boolean false and no handler. The store goods
			// below instead take two parallel String arrays plus a GoodsHandler.
			purchaser.setGoods(GOODS_GOLD, new Object[] {new String[] {"flSms", "flSmsSMSC", "flSmsCost", "flSmsNum", "flSmsMsg"}, new Boolean(false), null});
			purchaser.setGoods(GOODS_LEVEL, new Object[] {new String[] {"flSmsLevel", "flSmsLevelSMSC", "flSmsLevelCost", "flSmsLevelNum", "flSmsLevelMsg"}, new Boolean(false), null});
			purchaser.init();
			break;

		case METHOD_AMARKET:
			purchaser = new AmarketPurchaser();
			purchaser.setGoods(GOODS_GOLD, new Object[] {new String[] {"sgold"}, new String[] {"gold"}, new AsynchPurchaser.GoodsHandler()
			{
				public void onPurchased(String extId, boolean purchased)
				{
					// A failure stores -1 as the result code, which processGame treats as having
					// no code to show.
					if(purchased)
						KDialog.kBuyGoldOk = true;
					else
					{
						KDialog.kBuyGoldFail = true;
						KDialog.kBuyGoldFailRes = -1;
					}
				}
				// Gold flags are not written to the save stream, so nothing is restored for them
				// on load.
				public void onSave(DataOutputStream dos) throws IOException
				{
				}

				public void onLoad(DataInputStream dis) throws IOException
				{
				}				
			}});
			purchaser.setGoods(GOODS_LEVEL, new Object[] { new String[] { "slevel11", "unlocks" }, new String[] { "levels_2",  "levels_all"}, new AsynchPurchaser.GoodsHandler() 
				{
					public void onPurchased(String extId, boolean purchased)
					{
						if(purchased)
							KDialog.kBuyLevelOk = true;
						else
						{
							KDialog.kBuyLevelFail = true;
							KDialog.kBuyLevelFailRes = -1;
						}
					}
				
					// onLoad must read the same values in the same order that onSave writes them.
					public void onSave(DataOutputStream dos) throws IOException
					{
						dos.writeBoolean(KDialog.kBuyLevelOk);
						dos.writeBoolean(KDialog.kBuyLevelFail);
					}
				
					public void onLoad(DataInputStream dis) throws IOException
					{
						KDialog.kBuyLevelOk = dis.readBoolean();
						KDialog.kBuyLevelFail = dis.readBoolean();
					}
				}
			});
			purchaser.init();
			break;

		case METHOD_AMAZON:
		{
			purchaser = new AmazonPurchaser();
			purchaser.setGoods(GOODS_GOLD, new Object[] {new String[] {"sgold"}, new String[] {"gold"}, new AsynchPurchaser.GoodsHandler()
			{
				public void onPurchased(String extId, boolean purchased)
				{
					if(purchased)
						KDialog.kBuyGoldOk = true;
					else
					{
						KDialog.kBuyGoldFail = true;
						// The store's own result code is kept so that processGame can append it to
						// the error text.
						KDialog.kBuyGoldFailRes = GetResource.amazonBillingGetRes();
					}
				}
				public void onSave(DataOutputStream dos) throws IOException
				{
				}

				public void onLoad(DataInputStream dis) throws IOException
				{
				}				
			}});			
			purchaser.setGoods(GOODS_LEVEL, new Object[] {new String[] {"unlocks"}, new String[] {"levels_all"}, new AsynchPurchaser.GoodsHandler()
			{
				public void onPurchased(String extId, boolean purchased)
				{
					if(purchased)
						KDialog.kBuyLevelOk = true;
					else
					{
						KDialog.kBuyLevelFail = true;
						KDialog.kBuyLevelFailRes = GetResource.amazonBillingGetRes();
					}
				}
				public void onSave(DataOutputStream dos) throws IOException
				{
					dos.writeBoolean(KDialog.kBuyLevelOk);
					dos.writeBoolean(KDialog.kBuyLevelFail);
					// This handler writes three values, while the METHOD_AMARKET level handler
					// writes two booleans, so each onLoad matches only its own onSave.
					dos.writeInt(KDialog.kBuyLevelFailRes);
				}
				
				public void onLoad(DataInputStream dis) throws IOException
				{
					KDialog.kBuyLevelOk = dis.readBoolean();
					KDialog.kBuyLevelFail = dis.readBoolean();
					KDialog.kBuyLevelFailRes = dis.readInt();
				}
			}});
			purchaser.init();
			break;
		}
		}
	}

	public static void deinit()
	{
		if(purchaser != null)
		{
			purchaser.deinit();
		}
	}
	
	/**
	 * Returns -1 when init has not created a backend; otherwise returns whatever the backend
	 * returns.
	 */
	public static int purchase(int type, Object arg)
	{
		int res = -1;

		if(purchaser != null)
			res = purchaser.purchase(type, arg);

		return res;
	}

	public static boolean isPurchased(int type, Object arg)
	{
		boolean res = false;

		if(purchaser != null)
			res = purchaser.isPurchased(type, arg);

		return res;
	}

	public static void process()
	{
		if(purchaser != null)
			purchaser.process();
	}
	
	/**
	 * Turns the purchase flags into game effects. States 12 and 13 handle level purchases only,
	 * and only while no KDialog is initialised. States 20 and 22 handle gold under the same
	 * condition. State 21 falls through and handles gold even while a dialog is open.
	 */
	public static void processGame() 
	{
		switch (Game.state)
		{
			case 12:
			case 13:
				if(!KDialog.kDialogInit){
					
					if(KDialog.kBuyLevelOk)
					{
						// The success flag is cleared even when neither level id reports as
						// purchased; in that case nothing unlocks and no dialog appears.
						if(isPurchased(GOODS_LEVEL, "levels_2") || isPurchased(GOODS_LEVEL, "levels_all"))
						{
							Game.unlockAllLevels();
							KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyLevelOk") );
							KDialog.kPreState = 12;
							Dialog.iBriefState = 4;
							Dialog.iCureButton = 0;
							Location.gmMagicKey = null;
						}
						KDialog.kBuyLevelOk = false;
					}
					else if(KDialog.kBuyLevelFail)
					{
						String err = "";
						// With a stored code such as 5, the message gets "^" plus flSmsError
						// formatted with "5". With -1, only the base error text is shown.
						if(KDialog.kBuyLevelFailRes != -1)
						{
							err = "^" + PackFont.format(X.getProperty("flSmsError"), new Object[] {"" + KDialog.kBuyLevelFailRes});
						}
						KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyLevelErr") + err);
						KDialog.kPreState = 12;
						KDialog.kBuyLevelFail = false;
						Dialog.iBriefState = 4;
						Dialog.iCureButton = 0;
					}				
				}			
				break;
				
			case 20:
			case 22:
				if(KDialog.kDialogInit)
					break;
				// fall through
			case 21:
				if(KDialog.kBuyGoldOk)
				{
					KDialog.kPreState =	20;
					// Adds a fixed 50000 gold, so a chest of 1200 becomes 51200, and the
					// achievement check then sees the new total.
					Location.chest += 50000;
					KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), PackFont.format(X.getProperty("kdSmsOk"), new Object[] {"50000"}));
					KDialog.achEarnedCheck( Location.chest ) ;
					Game.setState(21);
					KDialog.kBuyGoldOk = false;
				}
				else if(KDialog.kBuyGoldFail)
				{
					KDialog.kPreState =	20;
					String err = "";
					if(KDialog.kBuyGoldFailRes != -1)
					{
						err = "^" + PackFont.format(X.getProperty("flSmsError"), new Object[] {"" + KDialog.kBuyGoldFailRes});
					}
					KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyGoldErr") + err);
					Game.setState(21);
					KDialog.kBuyGoldFail = false;
				}
				break;
		}
	}

	/**
	 * Returns false when there is no backend, just as getPayCost and getRes return an empty string
	 * in that case.
	 */
	public static boolean isEnabledPay(int type)
	{
		boolean res = false;

		if(purchaser != null)
			res = purchaser.isEnabled(type);

		return res;
	}

	public static String getPayCost(int type)
	{
		String res = "";

		if(purchaser != null)
			res = purchaser.getCost(type);

		return res;
	}
	
	public static String getRes()
	{
		String res = "";

		if(purchaser != null)
			res = purchaser.getRes();

		return res;
	}
	
	/**
	 * Packs the id and the result into an Object[] of a String and a Boolean for the backend's
	 * onPurchased.
	 */
	public static void onPurchased(String extId, boolean purchased)
	{
		if(purchaser != null)
			purchaser.onPurchased(new Object[] {extId, new Boolean(purchased)});
	}
	
}
