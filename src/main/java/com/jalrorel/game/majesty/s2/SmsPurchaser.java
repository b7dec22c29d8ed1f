/*
 * Sells goods by sending an SMS and remembers, per goods, whether a message was sent. setGoods
 * reads one goods' configuration from X properties and leaves the goods disabled when any part is
 * missing or throws. The sent flags in smsState are written to a record store by save, which runs
 * after every purchase and on deinit, and are read back by load from init. Purchases finish
 * synchronously, so onPurchased and process do nothing.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SmsPurchaser implements IPurchaser {

	/**
	 * Always allocated; the other arrays exist only when SMSHandler reports support and otherwise
	 * stay null.
	 */
	private boolean[] smsEnabled;

	private String[] smsSMSC;
	private String[] smsCost;
	private String[] smsNumb;
	private String[] smsMsg;

	/**
	 * One flag per goods, kept in a one-element row so Utils can save and load it as an array.
	 */
	private boolean[][] smsState;
	private static final String SMS_RMS_NAME = "puhl1n";

	public SmsPurchaser() {
		smsEnabled = new boolean[Purchaser.GOODS_NUM];

		for (int i = 0; i < smsEnabled.length; i++) {
			smsEnabled[i] = false;
		}

		if (SMSHandler.isSupported()) {
			smsSMSC = new String[Purchaser.GOODS_NUM];
			smsCost = new String[Purchaser.GOODS_NUM];
			smsNumb = new String[Purchaser.GOODS_NUM];
			smsMsg = new String[Purchaser.GOODS_NUM];
			smsState = new boolean[Purchaser.GOODS_NUM][1];
		}
	}

	public void init() {
		load();
	}

	public void deinit() {
		save();
	}

	public void setGoods(int goodsId, Object data) {

		Object[] args = (Object[]) data;

		String[] paramNames = (String[])args[0];
		// Each override name is first resolved through X to an application property name; a found
		// value replaces paramNames[idx + 2], so entries map in turn to cost, number and message.
		boolean needJad = ((Boolean)args[1]).booleanValue();
		String[] jadParams = (String[])args[2];

		if (needJad && jadParams != null) {
			for (int idx = 0; idx < jadParams.length; idx++) {
				String param = Main.self.getAppProperty(X.getProperty(jadParams[idx]));
				if (param != null) {
					X.items.put(paramNames[idx + 2], param);
				}
			}
		}
		try {
			// Only the exact value "1" enables the goods; a missing property throws and is handled
			// by the catch.
			smsEnabled[goodsId] = X.getProperty(paramNames[0]).equals("1");

			if( smsEnabled[goodsId] ) {

				smsSMSC[goodsId] = X.getProperty(paramNames[1]);
				smsCost[goodsId] = X.getProperty(paramNames[2]);
				smsNumb[goodsId] = X.getProperty(paramNames[3]);
				smsMsg[goodsId] = X.getProperty(paramNames[4]);

				if (smsCost[goodsId].equals("")
					|| smsNumb[goodsId].equals("")
					|| smsMsg[goodsId].equals("")
					) {
					smsEnabled[goodsId] = false;
				} else {
					// "0" means the values are used as given; otherwise they are '|'-separated
					// lists picked by the matched SMSC, e.g. list "11|22" with device SMSC "+2200"
					// gives index 1, and cost "5|9" becomes "9".
					if (!smsSMSC[goodsId].equals("0")) {
						int indexSMSC = detIndexSMSC(smsSMSC[goodsId], null);
						if (indexSMSC == -1) {
							smsEnabled[goodsId] = false;
							// An unmatched SMSC disables the goods and skips the suffix step.
							return;
						} else {
							smsCost[goodsId] = parseParamsSMSC(smsCost[goodsId], indexSMSC);
							smsNumb[goodsId] = parseParamsSMSC(smsNumb[goodsId], indexSMSC);
							smsMsg[goodsId] = parseParamsSMSC(smsMsg[goodsId], indexSMSC);
						}
					}
					String hcmpSuffx = Main.self.getAppProperty("HC-MP-suffix");
					if (hcmpSuffx != null) {
						smsMsg[goodsId] += (" " + hcmpSuffx);
					}
				}
			} // enabled
		} catch( Exception e){
			// Any exception disables the goods, which also covers devices without SMS support,
			// where the string arrays are null.
			if( smsEnabled != null && goodsId >= 0 && goodsId < smsEnabled.length) {
				smsEnabled[goodsId] = false;
			}
		}
	}

	/**
	 * With defaultSMSC null the device system property is used, and -1 is returned when it is
	 * absent or matches no entry; matching is by prefix and the first match wins.
	 */
	private static int detIndexSMSC(String inSMSC, String defaultSMSC) {
		String currSMSC;
		int res = -1;
		String[] inSMSCs;
		if (defaultSMSC == null) {
			currSMSC = System.getProperty("wireless.messaging.sms.smsc");
			if (currSMSC == null) {
				return -1;
			}
		} else {
			currSMSC = X.getProperty(defaultSMSC);
		}
		if (currSMSC.startsWith("+")) {
			currSMSC = currSMSC.substring(1);
		}
		inSMSCs = X.SplitValue(inSMSC, '|');
		int n = inSMSCs.length;
		for (int i = 0; i < n; i++) {
			if (currSMSC.startsWith(inSMSCs[i])) {
				res = i;
				break;
			}
		}
		return res;
	}

	private static String parseParamsSMSC(String value, int n) {
		String param = value;
		if (n != -1) {
			// An index past the end of the list throws, which setGoods catches and treats as
			// disabled.
			String[] params = X.SplitValue(value, '|');
			param = params[n];
		}
		return param;
	}

	public void onPurchased(Object data) { }

	public int purchase(int goodsId, Object data) {
		int res = Purchaser.RES_ERR;
		String msg = smsMsg[goodsId];
		// Appended with no separator, after any suffix already added in setGoods.
		String suffix = GetResource.getSecretProperty("suffix");
		if (suffix != null) {
			msg += suffix;
		}
		if (SMSHandler.sendMessage(smsNumb[goodsId], msg)) {
			res = Purchaser.RES_OK;
			// The flag is set only when sendMessage reports success, but the state is saved either
			// way.
			smsState[goodsId][0] = true;
		}
		save();
		return res;
	}

	public boolean isPurchased(int goodsId, Object data) {
		return smsState[goodsId][0];
	}

	public boolean isEnabled(int goodsId) {
		return smsEnabled[goodsId];
	}

	public void process() { }

	public String getCost(int goodsId) {
		return smsCost[goodsId];
	}

	public String getRes() {
		return null;
	}

	public void save() {
		RecordStore rstore = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			// Layout is a short count followed by one boolean array per goods; load reads the same
			// order.
			dos.writeShort(smsState.length);
			for (int i = 0; i < smsState.length; i++) {
				Utils.saveArrayBoolean(dos, smsState[i]);
			}

			rstore = RecordStore.openRecordStore(SMS_RMS_NAME, true);
			byte[] data = baos.toByteArray();
			// Only record 1 is used: it is overwritten once the store holds a record, otherwise
			// created.
			if (rstore.getNumRecords() != 0) {
				rstore.setRecord(1, data, 0, data.length);
			} else {
				rstore.addRecord(data, 0, data.length);
			}
		} catch (Exception ignore) {
		} finally {
			// Streams or store left null by an earlier failure throw here and are ignored.
			try { dos.close(); } catch (Exception ignore) { }
			try { baos.close(); } catch (Exception ignore) { }
			try { rstore.closeRecordStore(); } catch (Exception ignore) { }
		}
	}

	public void load() {
		RecordStore rstore = null;
		DataInputStream dis = null;
		ByteArrayInputStream bais = null;
		try {
			rstore = RecordStore.openRecordStore(SMS_RMS_NAME, true);
			// On first run the store is empty, getRecord fails, and every flag keeps its default
			// false.
			bais = new ByteArrayInputStream(rstore.getRecord(1));
			dis = new DataInputStream(bais);
			// The count comes from stored data; if it exceeds smsState the loop throws, keeping
			// the entries already read.
			int n = (int)dis.readShort();
			for (int i = 0; i < n; i++) {
				Utils.loadArrayBoolean(dis, smsState[i]);
			}
		} catch (Exception ignore) {
		} finally {
			try { dis.close(); } catch (Exception ignore) { }
			try { bais.close(); } catch (Exception ignore) { }
			try { rstore.closeRecordStore(); } catch (Exception ignore) { }
		}
	}

}
