/*
 * Routes in-app purchases to one of three payment backends, chosen once by init, and turns their
 * results into game dialogs. init picks the method from the GetResource support checks, builds the
 * matching IPurchaser, registers the gold and level goods with it and initializes it. Every other
 * static method forwards to that instance and returns a fixed default while it is null. Backend
 * callbacks only set KDialog flags; processGame later reads those flags for the current
 * Game.state, shows the message, applies the reward and clears the flag.
 */
package com.jalrorel.game.majesty.s2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Purchaser {

	private static final boolean DEBUG = false;

	/**
	 * Goods ids double as array indexes in the backends, and GOODS_NUM sizes those arrays, so any
	 * new id must stay below it.
	 */
	public static final int GOODS_GOLD = 0;
	public static final int GOODS_LEVEL = 1;
	public static final int GOODS_NUM = 2;

	public static final int METHOD_SMS = 0;
	public static final int METHOD_AMARKET = 1;
	public static final int METHOD_AMAZON = 2;

	public static final int RES_OK = 0;
	public static final int RES_ERR = 1;
	public static final int RES_CANCEL = 2;
	public static final int RES_QUEUE = 3;
	public static final int RES_PROCESS = 4;

	/**
	 * Set by init and left unchanged afterwards; it stays 0 (METHOD_SMS) if init never runs.
	 */
	public static int method;

	private static IPurchaser purchaser;

	public static void init() {
		// The market check wins over Amazon, and SMS is the fallback when neither is supported.
		method = GetResource.amarketIsSupported() ? METHOD_AMARKET : GetResource.amazonIsSupported() ? METHOD_AMAZON : METHOD_SMS;
		switch (method) {
		case METHOD_SMS:
			purchaser = new SmsPurchaser();
			// The five property names must stay in the order SmsPurchaser.setGoods reads them:
			// enabled flag, SMSC list, cost, number, message; Boolean.FALSE turns off
			// application-property overrides, so the null third element is never read.
			purchaser.setGoods(GOODS_GOLD, new Object[] { new String[]{ "flSms", "flSmsSMSC", "flSmsCost", "flSmsNum", "flSmsMsg" }, Boolean.FALSE, null });
			purchaser.setGoods(GOODS_LEVEL, new Object[] { new String[]{ "flSmsLevel", "flSmsLevelSMSC", "flSmsLevelCost", "flSmsLevelNum", "flSmsLevelMsg" }, Boolean.FALSE, null });
			purchaser.init();
			break;
		case METHOD_AMARKET:
			purchaser = new AmarketPurchaser();
			// Here each goods carries two string arrays and a handler; on failure the handler
			// stores -1, which processGame takes to mean there is no error code to show.
			purchaser.setGoods(GOODS_GOLD, new Object[] { new String[]{ "sgold" }, new String[]{ "gold" }, new AsynchPurchaser.GoodsHandler() {
				public void onPurchased(String extId, boolean ok) {
					if (ok) {
						KDialog.kBuyGoldOk = true;
					} else {
						KDialog.kBuyGoldFail = true;
						KDialog.kBuyGoldFailRes = -1;
					}
				}
				// Gold saves nothing, so a pending gold result is not restored after a reload,
				// while the level handler below persists its flags.
				public void onSave(DataOutputStream dos) throws IOException {
				}
				public void onLoad(DataInputStream dis) throws IOException {
				}
			}});
			purchaser.setGoods(GOODS_LEVEL, new Object[] { new String[]{ "slevel11", "unlocks" }, new String[]{ "levels_2", "levels_all" }, new AsynchPurchaser.GoodsHandler() {
				public void onPurchased(String extId, boolean ok) {
					if (ok) {
						KDialog.kBuyLevelOk = true;
					} else {
						KDialog.kBuyLevelFail = true;
						KDialog.kBuyLevelFailRes = -1;
					}
				}
				// onLoad must read back the same values in the same order, or every later value in
				// the stream shifts.
				public void onSave(DataOutputStream dos) throws IOException {
					dos.writeBoolean(KDialog.kBuyLevelOk);
					dos.writeBoolean(KDialog.kBuyLevelFail);
				}
				public void onLoad(DataInputStream dis) throws IOException {
					KDialog.kBuyLevelOk = dis.readBoolean();
					KDialog.kBuyLevelFail = dis.readBoolean();
				}
			}});
			purchaser.init();
			break;
		case METHOD_AMAZON:
			purchaser = new AmazonPurchaser();
			purchaser.setGoods(GOODS_GOLD, new Object[] { new String[]{ "sgold" }, new String[]{ "gold" }, new AsynchPurchaser.GoodsHandler() {
				public void onPurchased(String extId, boolean ok) {
					if (ok) {
						KDialog.kBuyGoldOk = true;
					} else {
						KDialog.kBuyGoldFail = true;
						// The billing result code is kept so the failure dialog can print it.
						KDialog.kBuyGoldFailRes = GetResource.amazonBillingGetRes();
					}
				}
				public void onSave(DataOutputStream dos) throws IOException {
				}
				public void onLoad(DataInputStream dis) throws IOException {
				}
			}});
			purchaser.setGoods(GOODS_LEVEL, new Object[] { new String[]{ "unlocks" }, new String[]{ "levels_all" }, new AsynchPurchaser.GoodsHandler() {
				public void onPurchased(String extId, boolean ok) {
					if (ok) {
						KDialog.kBuyLevelOk = true;
					} else {
						KDialog.kBuyLevelFail = true;
						KDialog.kBuyLevelFailRes = GetResource.amazonBillingGetRes();
					}
				}
				// Unlike the market handler this also writes the result code, so the two backends
				// produce different stream layouts.
				public void onSave(DataOutputStream dos) throws IOException {
					dos.writeBoolean(KDialog.kBuyLevelOk);
					dos.writeBoolean(KDialog.kBuyLevelFail);
					dos.writeInt(KDialog.kBuyLevelFailRes);
				}
				public void onLoad(DataInputStream dis) throws IOException {
					KDialog.kBuyLevelOk = dis.readBoolean();
					KDialog.kBuyLevelFail = dis.readBoolean();
					KDialog.kBuyLevelFailRes = dis.readInt();
				}
			}});
			purchaser.init();
			break;
		}
	}

	public static void deinit() {
		if (purchaser != null) {
			purchaser.deinit();
		}
	}

	public static int purchase(int goodsId, Object data) {
		// -1 when there is no backend, a value distinct from every RES_ code.
		int res = -1;
		if (purchaser != null) {
			res = purchaser.purchase(goodsId, data);
		}
		return res;
	}

	public static boolean isPurchased(int goodsId, Object data) {
		boolean res = false;
		if (purchaser != null) {
			res = purchaser.isPurchased(goodsId, data);
		}
		return res;
	}

	public static void process() {
		if (purchaser != null) {
			purchaser.process();
		}
	}

	public static void processGame() {
		switch (Game.state) {
		case 12:
		case 13:
			// Results wait while a dialog is open, because initMessageDialog would replace it.
			if (!KDialog.kDialogInit) {
				if (KDialog.kBuyLevelOk) {
					// The unlock is applied only if the backend confirms one of the two level ids;
					// the flag is cleared either way, so an unconfirmed success shows nothing.
					if (isPurchased(GOODS_LEVEL, "levels_2") || isPurchased(GOODS_LEVEL, "levels_all")) {
						Game.unlockAllLevels();
						KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyLevelOk"));
						KDialog.kPreState = 12;
						Dialog.iBriefState = 4;
						Dialog.iCureButton = 0;
						Location.gmMagicKey = null;
					}
					KDialog.kBuyLevelOk = false;
					// Returning here skips the failure check, so at most one dialog opens per
					// call.
					return;
				}
				if (KDialog.kBuyLevelFail) {
					String err = "";
					// -1 means no code, so only the base error text is shown.
					if (KDialog.kBuyLevelFailRes != -1) {
						err = "^" + PackFont.format(X.getProperty("flSmsError"), new Object[] { "" + KDialog.kBuyLevelFailRes });
					}
					KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyLevelErr") + err);
					KDialog.kPreState = 12;
					KDialog.kBuyLevelFail = false;
					Dialog.iBriefState = 4;
					Dialog.iCureButton = 0;
					return;
				}
			}
			break;
		case 20:
		case 21:
		case 22:
			// state 21 shows the result even while a dialog is open
			if (!KDialog.kDialogInit || Game.state == 21) {
				if (KDialog.kBuyGoldOk) {
					KDialog.kPreState = 20;
					// The same amount appears as text in the dialog below, so both must change
					// together.
					Location.chest += 50000;
					KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), PackFont.format(X.getProperty("kdSmsOk"), new Object[] { "50000" }));
					KDialog.achEarnedCheck(Location.chest);
					Game.setState(21);
					KDialog.kBuyGoldOk = false;
				} else if (KDialog.kBuyGoldFail) {
					KDialog.kPreState = 20;
					String err = "";
					if (KDialog.kBuyGoldFailRes != -1) {
						err = "^" + PackFont.format(X.getProperty("flSmsError"), new Object[] { "" + KDialog.kBuyGoldFailRes });
					}
					KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyGoldErr") + err);
					Game.setState(21);
					KDialog.kBuyGoldFail = false;
				}
			}
			break;
		}
	}

	public static boolean isEnabledPay(int goodsId) {
		boolean res = false;
		if (purchaser != null) {
			res = purchaser.isEnabled(goodsId);
		}
		return res;
	}

	public static String getPayCost(int goodsId) {
		// Empty string rather than null when no backend exists.
		String res = "";
		if (purchaser != null) {
			res = purchaser.getCost(goodsId);
		}
		return res;
	}

	public static String getRes() {
		String res = "";
		if (purchaser != null) {
			res = purchaser.getRes();
		}
		return res;
	}

	public static void onPurchased(String extId, boolean ok) {
		if (purchaser != null) {
			// The backend receives the external id and the result boxed together in one array.
			purchaser.onPurchased(new Object[] { extId, new Boolean(ok) });
		}
	}

}
