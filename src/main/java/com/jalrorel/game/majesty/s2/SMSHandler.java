/*
 * Sends a text message by splitting it into parts and passing them to the platform SMS manager,
 * with a fresh instance of this receiver registered for the sent-status broadcast. sendMessage
 * registers the receiver, attaches one shared sent PendingIntent per part, sends, then blocks the
 * calling thread for four seconds before unregistering. During that wait, onReceive counts the
 * confirmations that arrive.
 */
package com.jalrorel.game.majesty.s2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.telephony.gsm.SmsManager;

import com.jalrorel.game.majesty.AppCtrl;

import java.util.ArrayList;

public class SMSHandler extends BroadcastReceiver 
{
	
	public static final boolean SMS_ENABLED = true;
	private static String ACTION_SENT = "SMS_SENT";
	private static final int STATUS_WAIT = 0;
	private static final int STATUS_OK = 1;
	private static final int STATUS_FAIL = 2;
	private volatile int status;
	private volatile int parts2send;
	
	public SMSHandler(){
		this.status = STATUS_WAIT;
		this.parts2send = 0;
	}
	
	public static boolean sendMessage(String number, String message) {
		SMSHandler smsHandler = new SMSHandler();
		boolean registered = false;
		try {
			// Registration comes before sending so that no confirmation broadcast arrives unheard.
			// The registered flag lets the finally block unregister only what was actually
			// registered.
			AppCtrl.context.registerReceiver(smsHandler, new IntentFilter(SMSHandler.ACTION_SENT));
			registered = true;
			PendingIntent piSent = PendingIntent.getBroadcast(AppCtrl.context, 0, new Intent(SMSHandler.ACTION_SENT), 0);
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> parts = smsManager.divideMessage(message);
			// Every part reports through the same PendingIntent, so parts2send is the number of
			// RESULT_OK broadcasts still expected; a message split into three parts needs three.
			smsHandler.parts2send = parts.size();
			ArrayList<PendingIntent> pendingIntents = new ArrayList<PendingIntent>();
			for (int i = 0; i < smsHandler.parts2send; i++)
				pendingIntents.add(piSent);			
		
			smsManager.sendMultipartTextMessage(number, null, parts, pendingIntents, null);
			// give the sent callbacks time to arrive before unregistering
			SystemClock.sleep(4000);
		}
		catch (Exception err) {
			err.printStackTrace();
		}
		finally {
			if (registered)
				AppCtrl.context.unregisterReceiver(smsHandler);
		}
		// Returns true in every case, including when sending threw.
		return true;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		synchronized(this) {
			// Each OK confirmation decrements the remaining count, and status becomes OK once it
			// reaches zero. Any other result code marks the send failed, however many parts
			// remain.
			switch (getResultCode())
			{
			    case Activity.RESULT_OK:
			    	parts2send--;
			    	if (parts2send <= 0)
			    		status = STATUS_OK;
			        break;
			    default:
			        status = STATUS_FAIL;
			        break;
			}
		}
	}
	
	public static final boolean isSupported() { return true; } 

}
