/*
 * Sends a text message and blocks the calling thread until the outcome is known. sendMessage
 * registers a new instance as a receiver for the sent broadcast, splits the text into parts and
 * gives every part the same sent intent. It then polls the shared volatile status. On the
 * broadcast side, onReceive counts confirmed parts down and sets success at zero, or sets failure
 * on any other result code. The receiver is unregistered after the wait, or in the error path.
 */
package com.jalrorel.game.majesty;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class SMSHandler extends BroadcastReceiver
{
	private static final int STATUS_OK = 1;
	private static final int STATUS_FAIL = 2;
	private static final int STATUS_WAIT = 0;

	private static String ACTION_SENT = "SMS_SENT";

	public static final boolean SMS_ENABLED = true;

	/**
	 * Written by onReceive and read by the polling loop in sendMessage; volatile so that the loop
	 * sees the change.
	 */
	private volatile int status = STATUS_WAIT;
	private volatile int parts2send = 0;

	public static boolean sendMessage(String number, String message)
	{
		boolean res = false;
		SMSHandler sh = new SMSHandler();
		try
		{
			// Android 8 and later take a flags argument; the export flag is required from Android 14.
			if (Build.VERSION.SDK_INT >= 26)
				AppCtrl.context.registerReceiver(sh, new IntentFilter(ACTION_SENT), Context.RECEIVER_NOT_EXPORTED);
			else
				AppCtrl.context.registerReceiver(sh, new IntentFilter(ACTION_SENT));
			// Android 12 and later require the mutability flag.
			PendingIntent sentPI = PendingIntent.getBroadcast(AppCtrl.context, 0, new Intent(ACTION_SENT), PendingIntent.FLAG_IMMUTABLE);
			SmsManager smsManager = SmsManager.getDefault();

			ArrayList<String> splitted = smsManager.divideMessage(message);
			// Each part gets its own result broadcast, so a text divided into 3 parts needs 3
			// RESULT_OK results before status becomes STATUS_OK.
			sh.parts2send = splitted.size();
			ArrayList<PendingIntent> sentPIs = new ArrayList<PendingIntent>();

			for (int i = 0; i < sh.parts2send; i++) sentPIs.add(sentPI);

			smsManager.sendMultipartTextMessage(number, null, splitted, sentPIs, null);
			// wait until every part is reported as sent or one fails
			while (sh.status == STATUS_WAIT)
				SystemClock.sleep(40);
			AppCtrl.context.unregisterReceiver(sh);
			// True only when every part was confirmed; any exception above leaves res false.
			res = (sh.status == STATUS_OK);
		}
		catch (Exception err)
		{
			err.printStackTrace();
			try
			{
				AppCtrl.context.unregisterReceiver(sh);
			}
			catch (RuntimeException ignored)
			{
				// the receiver was not registered
			}
		}
		return res;
	}

	public void onReceive(Context context, Intent intent)
	{
		synchronized (this)
		{
			switch (getResultCode())
			{
			case Activity.RESULT_OK:
				parts2send--;
				if (parts2send <= 0) status = STATUS_OK;
				break;
			default:
				// One failed part ends the wait with failure, whatever the remaining count.
				status = STATUS_FAIL;
				break;
			}
		}
	}

	public static final boolean isSupported()
	{
		return SMS_ENABLED;
	}
}
