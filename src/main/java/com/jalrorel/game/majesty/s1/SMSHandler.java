/*
 * Sends a text as a multipart SMS and blocks until the platform reports the send result.
 * sendMessage registers a fresh instance as the receiver for its own sent-action broadcast,
 * attaches the same PendingIntent to every part, then polls that instance's status every 40 ms.
 * onReceive, run for each part's broadcast, counts successful parts down. It marks the send OK
 * once every part is reported, or FAIL on any non-OK result.
 */
package com.jalrorel.game.majesty.s1;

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

public class SMSHandler extends BroadcastReceiver {
	// //--------------------------------------------
	private static final int STATUS_WAIT     = 0;
	private static final int STATUS_OK       = 1;
	private static final int STATUS_FAIL     = 2;
	
	/**
	 * The PendingIntent's Intent and the receiver's IntentFilter both use this action, which is
	 * what routes the send results to the instance.
	 */
	private static String ACTION_SENT = "SMS_SENT";
	
	// //--------------------------------------------
	public static final boolean SMS_ENABLED = true;
	
	// //--------------------------------------------
	private volatile int status   = STATUS_WAIT;
	/**
	 * Both fields are written by onReceive and read by the polling loop in sendMessage, which may
	 * run on different threads.
	 */
	private volatile int parts2send = 0;
	
	
	// //--------------------------------------------
	public static boolean sendMessage(String url, String text) {
		boolean res = false;
		try {
			SMSHandler sent = new SMSHandler();
			
		    AppCtrl.context.registerReceiver(sent, new IntentFilter(ACTION_SENT));
		    PendingIntent sentPI = PendingIntent.getBroadcast(AppCtrl.context, 0, new Intent(ACTION_SENT),0);
		    
		    SmsManager smsManager = SmsManager.getDefault();			
			ArrayList<String> msg = smsManager.divideMessage(text);
			sent.parts2send = msg.size();
			ArrayList<PendingIntent> pis = new ArrayList<PendingIntent>();
			for(int i=0; i<sent.parts2send; i++)
				pis.add(sentPI);
		    smsManager.sendMultipartTextMessage(url, null, msg, pis, null);

			// wait result		    
		    while( sent.status == STATUS_WAIT )
		    	SystemClock.sleep(40);
		    
		    AppCtrl.context.unregisterReceiver(sent);
		    // True only when every part was reported OK; any exception leaves the result false.
		    res = sent.status == STATUS_OK;
		}
		catch(Exception err) { err.printStackTrace(); }
		
		return res;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        // Makes the decrement and the status change one step per broadcast.
        synchronized (this) {
	        if (getResultCode() == Activity.RESULT_OK) {
	            // Example: a text split into 3 parts starts the counter at 3, and three OK
	            // broadcasts take it to 2, 1, 0; only the last sets STATUS_OK.
	            if(--this.parts2send <= 0)
	            	this.status = STATUS_OK;
	        } else {
	        	this.status = STATUS_FAIL;
	        }
        }
    }
    
	
    // //--------------------------------------------
	public static final boolean isSupported() {		
		return true;
	}    
}
