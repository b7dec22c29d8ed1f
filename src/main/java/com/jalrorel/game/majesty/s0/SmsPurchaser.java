/*
 * Sells up to two goods by sending a text message, with cost, destination and text read from
 * configured properties. setGoods resolves each good's fields, optionally picking per-operator
 * variants by matching the device's message centre number, and disables the good if anything is
 * blank or fails. purchase sends the message, marks the good bought on success and persists the
 * purchase flags. load and save keep those flags in a record store.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class SmsPurchaser implements IPurchaser {

	private static final String SMS_RMS_NAME = "puhl1n";

	/**
	 * Indexed by goodsId; only slots 0 and 1 exist.
	 */
	private boolean[] smsEnabled;
	private String[] smsSMSC;
	private String[] smsCost;
	private String[] smsNumb;
	private String[] smsMsg;
	private boolean[][] smsState;

	public SmsPurchaser() {
		smsEnabled = new boolean[2];
		for (int i = 0; i < 2; ++i) {
			smsEnabled[i] = false;
		}
		// The other arrays stay null without message support, so setGoods and purchase fail for
		// enabled goods; setGoods' catch then disables the good.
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

	/**
	 * arg is Object[] {String[] property names, Boolean use-JAD flag, String[] JAD names}. Names 0
	 * to 4 give enabled flag, centre list, cost, number and message.
	 */
	@Override
	public void setGoods(int goodsId, Object arg) {
		String[] nameParams = (String[]) ((Object[]) arg)[0];
		boolean JAD = (Boolean) ((Object[]) arg)[1];
		String jadNames[] = (String[]) ((Object[]) arg)[2];

		// Читаем данные из JAD
		if (JAD && jadNames != null) {
			String val = null;
			// jadNames[i] fills X.items under nameParams[i + 2], so the first JAD name overrides
			// the cost entry.
			for (int i = 0; i < jadNames.length; ++i) {
				val = Main.self.getAppProperty(X.getProperty(jadNames[i]));
				if (val != null) {
					X.items.put(nameParams[i + 2], val);
				}
			}
		}

		// Проверяем на корретность данных
		try {
			smsEnabled[goodsId] = X.getProperty(nameParams[0])
					.equals("1");
			if (smsEnabled[goodsId]) {
				smsSMSC[goodsId] = X.getProperty(nameParams[1]);
				smsCost[goodsId] = X.getProperty(nameParams[2]);
				smsNumb[goodsId] = X.getProperty(nameParams[3]);
				smsMsg[goodsId] = X.getProperty(nameParams[4]);
				if (smsCost[goodsId].equals("") || smsNumb[goodsId].equals("")
						|| smsMsg[goodsId].equals("")) {
					smsEnabled[goodsId] = false;
				} else {

					// Example: centre field "7901|7902" with device centre "+79021234" gives index
					// 1, so a cost of "10|20" becomes "20". No match disables the good.
					if (!smsSMSC[goodsId].equals("0")) {
						int indexSMSC = detIndexSMSC(smsSMSC[goodsId], null);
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
					String hcmpSuffx = Main.self
							.getAppProperty("HC-MP-suffix");
					if (hcmpSuffx != null) {
						smsMsg[goodsId] += " " + hcmpSuffx;
					}
				}
			}

		} catch (Exception ex) {
			if (smsEnabled != null && (goodsId >= 0 && goodsId < smsEnabled.length)) {
				smsEnabled[goodsId] = false;
			}
		}
	}

	/**
	 * Returns the first '|'-separated prefix index that the current centre, minus a leading '+',
	 * starts with, or -1 if none matches or the system property is absent.
	 */
	private static int detIndexSMSC(String inSMSC, String defaultSMSC) {
		int res = -1;
		String currSMSC;
		if (defaultSMSC == null) {
			currSMSC = System.getProperty("wireless.messaging.sms.smsc");
			if (currSMSC == null)
				return -1;
		} else
			currSMSC = X.getProperty(defaultSMSC);

		if (currSMSC.startsWith("+")) {
			currSMSC = currSMSC.substring(1);
		}
		String[] inSMSCs = X.SplitValue(inSMSC, '|');
		for (int i = 0, n = inSMSCs.length; i < n; ++i) {
			if (currSMSC.startsWith(inSMSCs[i])) {
				res = i;
				break;
			}
		}
		return res;
	}

	/**
	 * n of -1 returns value unchanged; otherwise field n of the '|'-split value.
	 */
	private static String parseParamsSMSC(String value, int n) {
		String param = value;
		if (n != -1) {
			String[] params = X.SplitValue(value, '|');
			param = params[n];
		}
		return param;
	}

	@Override
	public void onPurchased(Object productId) {
	}

	@Override
	public int purchase(int goodsId, Object arg) {
		int res = 1;
		String msg = smsMsg[goodsId];
		String suffix = GetResource.getSecretProperty("suffix");
		if (suffix != null) {
			msg += suffix;
		}
		if (SMSHandler.sendMessage(smsNumb[goodsId], msg)) {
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

	/**
	 * Layout: a short row count, then each row written by Utils.saveArrayBoolean. All errors are
	 * silently ignored.
	 */
	@Override
	public void save() {
		RecordStore rstore = null;
		ByteArrayOutputStream baos = null;
		DataOutputStream dos = null;

		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			dos.writeShort((short) smsState.length);
			for (int i = 0; i < smsState.length; ++i) {
				Utils.saveArrayBoolean(dos, smsState[i]);
			}
			rstore = RecordStore.openRecordStore(SMS_RMS_NAME, true);
			byte[] data = baos.toByteArray();
			// Only record 1 is used; it is overwritten if any record exists.
			if (rstore.getNumRecords() != 0) {
				rstore.setRecord(1, data, 0, data.length);
			} else {
				rstore.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
		} finally {
			try {
				dos.close();
			} catch (Exception ex) {
			}
			try {
				baos.close();
			} catch (Exception ex) {
			}
			try {
				rstore.closeRecordStore();
			} catch (Exception ex) {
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
			bais = new ByteArrayInputStream(rstore.getRecord(1));
			dis = new DataInputStream(bais);
			int n = (int) dis.readShort();
			for (int i = 0; i < n; ++i) {
				Utils.loadArrayBoolean(dis, smsState[i]);
			}
		} catch (Exception e) {
		} finally {
			try {
				dis.close();
			} catch (Exception ex) {
			}
			try {
				bais.close();
			} catch (Exception ex) {
			}
			try {
				rstore.closeRecordStore();
			} catch (Exception ex) {
			}
		}
	}
}
