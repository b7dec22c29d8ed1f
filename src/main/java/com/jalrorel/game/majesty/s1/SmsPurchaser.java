/*
 * Configures and performs SMS purchases for two goods slots, and keeps a purchased flag per slot
 * in a record store. setGoods reads each slot's enable flag, SMSC prefixes, cost, number and
 * message from properties. When several operators are listed, it keeps the variant that matches
 * the device's SMSC. init loads the saved flags, purchase sends the SMS and saves after every
 * attempt, and deinit saves again.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SmsPurchaser implements IPurchaser {

	private final static String SMS_RMS_NAME = "puhl1n";

	/**
	 * Whether each slot can be bought; every failure path in setGoods resets its slot to false.
	 */
	private boolean[] smsEnabled = new boolean[2];
	private String[] smsSMSC;
	private String[] smsCost;
	private String[] smsNumb;
	private String[] smsMsg;
	/**
	 * One purchased flag per slot, kept at index 0; these flags are all that save and load
	 * persist.
	 */
	private boolean[][] smsState;

	public SmsPurchaser() {
		for (int i = 0; i < 2; i++) {
			smsEnabled[i] = false;
		}

		// The per-slot strings and flags are only allocated when SMS sending is supported.
		if (SMSHandler.isSupported()) {
			smsSMSC = new String[2];
			smsCost = new String[2];
			smsNumb = new String[2];
			smsMsg = new String[2];
			smsState = new boolean[2][1];
		}
	}

	@Override
	public void init() {
		load();
	}

	@Override
	public void deinit() {
		save();
	}

	@Override
	public void setGoods(int goodsId, Object goods) {
		// names[0] to names[4] are the property keys for the enable flag, SMSC prefixes, cost,
		// number and message.
		Object[] adds = (Object[]) goods;
		String[] names = (String[]) adds[0];
		boolean other = (Boolean) adds[1];
		String[] jadAttrs = (String[]) adds[2];

		// When requested, application properties named by jadAttrs replace the entries for
		// names[2] onward, so jadAttrs[0] feeds the cost key.
		if (other && jadAttrs != null) {
			for (int i = 0; i < jadAttrs.length; i++) {
				final String val = Main.self.getAppProperty(X
						.getProperty(jadAttrs[i]));
				if (val != null)
					X.items.put(names[i + 2], val);
			}
		}

		try {
			smsEnabled[goodsId] = X.getProperty(names[0]).equals("1");
			if (smsEnabled[goodsId]) {
				smsSMSC[goodsId] = X.getProperty(names[1]);
				smsCost[goodsId] = X.getProperty(names[2]);
				smsNumb[goodsId] = X.getProperty(names[3]);
				smsMsg[goodsId] = X.getProperty(names[4]);

				// A missing cost, number or message disables the slot instead of leaving it with
				// an incomplete SMS.
				if (smsCost[goodsId].equals("") || smsNumb[goodsId].equals("")
						|| smsMsg[goodsId].equals("")) {
					smsEnabled[goodsId] = false;
					return;
				}
				// An SMSC value of 0 means one shared set of parameters; otherwise each parameter
				// holds one '|'-separated alternative per SMSC prefix, and the matching one is
				// kept.
				if (!smsSMSC[goodsId].equals("0")) {
					final int indexSMSC = detIndexSMSC(smsSMSC[goodsId], null);
					if (indexSMSC == -1) {
						smsEnabled[goodsId] = false;
						return;
					}
					smsCost[goodsId] = parseParamsSMSC(smsCost[goodsId],
							indexSMSC);
					smsNumb[goodsId] = parseParamsSMSC(smsNumb[goodsId],
							indexSMSC);
					smsMsg[goodsId] = parseParamsSMSC(smsMsg[goodsId],
							indexSMSC);
				}
				final String hcmpSuffx = Main.self
						.getAppProperty("HC-MP-suffix");
				if (hcmpSuffx != null)
					smsMsg[goodsId] += " " + hcmpSuffx;
			}
		} catch (Exception e) {
			// Any exception, for example a missing property or a variant index past the end of the
			// split list, disables only this slot.
			if (smsEnabled != null && goodsId >= 0
					&& goodsId < smsEnabled.length)
				smsEnabled[goodsId] = false;
		}
	}

	/**
	 * Returns the position of the first prefix that the SMSC starts with, or -1 if none does; with
	 * no otherSMSC and no system property it also returns -1. Example: prefixes 7901|7903 and
	 * device SMSC +79031234567 give 1 once the plus is stripped.
	 */
	private static int detIndexSMSC(String smsSMSC, final String otherSMSC) {
		int res = -1;

		String smsc;
		if (otherSMSC == null) {
			smsc = System.getProperty("wireless.messaging.sms.smsc");
			if (smsc == null)
				return -1;
		} else {
			smsc = X.getProperty(otherSMSC);
		}

		if (smsc.startsWith("+"))
			smsc = smsc.substring(1);

		final String[] SMSC = X.SplitValue(smsSMSC, '|');
		final int n = SMSC.length;
		for (int i = 0; i < n; ++i) {
			if (smsc.startsWith(SMSC[i])) {
				res = i;
				break;
			}
		}

		return res;
	}

	/**
	 * An index of -1 returns value whole; otherwise it returns that split part.
	 */
	private static String parseParamsSMSC(String value, int index) {
		String param = value;
		if (index != -1) {
			final String[] params = X.SplitValue(value, '|');
			param = params[index];
		}
		return param;
	}

	@Override
	public void onPurchased(Object identifier) {

	}

	@Override
	public int purchase(int goodsId, Object arg) {
		int res = 1;
		// The secret suffix goes only into the sent text and is not stored, so it is read again on
		// each purchase.
		String smsMsgTmp = smsMsg[goodsId];
		final String smsSuffix = GetResource.getSecretProperty("suffix");
		if (smsSuffix != null)
			smsMsgTmp += smsSuffix;

		// Returns 0 if the message was sent and 1 otherwise; the flag is set only on success, but
		// state is saved either way.
		if (SMSHandler.sendMessage(smsNumb[goodsId], smsMsgTmp)) {
			res = 0;
			smsState[goodsId][0] = true;
		}
		save();
		return res;
	}

	@Override
	public boolean isPurchased(int goodsId, Object arg) {
		return smsState[goodsId][0];
	}

	@Override
	public boolean isEnabled(int goodsId) {
		return smsEnabled[goodsId];
	}

	@Override
	public void process() {
	}

	@Override
	public String getCost(int goodsId) {
		return smsCost[goodsId];
	}

	@Override
	public String getRes() {
		return null;
	}

	@Override
	public void save() {
		RecordStore rstore = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);

			// Layout: a short slot count, then each slot's boolean array; load reads back in the
			// same order.
			dos.writeShort(smsState.length);
			for (int i = 0; i < smsState.length; i++) {
				Utils.saveArrayBoolean(dos, smsState[i]);
			}

			rstore = RecordStore.openRecordStore(SMS_RMS_NAME, true);

			final byte[] data = baos.toByteArray();

			// Only record 1 is used: the first save creates it, and later saves overwrite it.
			if (rstore.getNumRecords() != 0)
				rstore.setRecord(1, data, 0, data.length);
			else
				rstore.addRecord(data, 0, data.length);

		} catch (Exception e) {
		} finally {
			// Each close is guarded on its own because the object may still be null if an earlier
			// step threw.
			try {
				dos.close();
			} catch (Exception e) {
			}
			try {
				baos.close();
			} catch (Exception e) {
			}
			try {
				rstore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void load() {
		RecordStore rstore = null;
		DataInputStream dis = null;
		ByteArrayInputStream bais = null;

		try {
			rstore = RecordStore.openRecordStore(SMS_RMS_NAME, true);
			// On a fresh store getRecord fails, the exception is swallowed, and the flags keep
			// their false defaults.
			bais = new ByteArrayInputStream(rstore.getRecord(1));
			dis = new DataInputStream(bais);

			int n = dis.readShort();
			for (int i = 0; i < n; i++) {
				Utils.loadArrayBoolean(dis, smsState[i]);
			}

		} catch (Exception e) {
		} finally {
			try {
				dis.close();
			} catch (Exception e) {
			}
			try {
				bais.close();
			} catch (Exception e) {
			}
			try {
				rstore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

}
