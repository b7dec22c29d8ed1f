/*
 * Decides whether this copy of the game may keep running. It first looks for a device-bound
 * encrypted activation file; if that is missing or does not verify, it runs one of two online
 * checks, chosen by init from a configuration value. The HTTP check posts the build id and
 * compares a CRC32 sent back by the server. The license-checker path waits for callbacks, and a
 * background watcher thread writes its verdict into the shared htHashtable. All state is static
 * and shared between the caller, the callback and the watcher, so init must run before needDialog
 * or activateURL.
 */
package com.jalrorel.game.majesty.s1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;

import com.jalrorel.game.majesty.AESObfuscator;
import com.jalrorel.game.majesty.AndroidDefenceFlag;
import com.jalrorel.game.majesty.AndroidUtils;
import com.jalrorel.game.majesty.AppCtrl;
import com.jalrorel.game.majesty.Connector;
import com.jalrorel.game.majesty.Event;
import com.jalrorel.game.majesty.GAnalytics;
import com.jalrorel.game.majesty.HttpConnection;
import com.jalrorel.game.majesty.LicenseChecker;
import com.jalrorel.game.majesty.LicenseCheckerCallback;
import com.jalrorel.game.majesty.ServerManagedPolicy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Nearly every member is static; an instance exists only as the Runnable that drmActivateURL
 * starts, which carries its own copies of the message strings.
 */
public class AndroidDefence implements Runnable, AndroidDefenceFlag
{
    /**
     * Sent as the first byte of the HTTP check's POST body.
     */
    private static final int PROTO_VERSION = 0;

    /**
     * DEFTYPE_NONE makes activateURL skip any online check.
     */
    private static final int DEFTYPE_NONE = -1;
    private static final int DEFTYPE_HERO = 0;
    private static final int DEFTYPE_AMARKET = 1;

    /**
     * Entry i selects ids[i] in init, and trackCheckFailed appends the matching entry to the
     * reported check type.
     */
    private static final byte[][] defParams = {};

    // ----- Hero defence variables
    private static final byte[] cipherName = {};

    private static final byte[] AM_FIRST_START_KEY = {};
    /**
     * Preference key for the count of failed checks kept by processRunCounter.
     */
    private static final byte[] RUN_COUNTER_KEY = {};
    private static final byte[] PURCHASE_CHECK_FAILED_EVENT = {};

    private static final String authValues = new String(new byte[]{});

    private static final String licenseCheckedAsInvalid    = new String(new byte[]{});
    private static final String applicationError     = new String(new byte[]{});
    private static final String dontAllow             = new String(new byte[]{});


    /**
     * Set only by init; stays DEFTYPE_NONE if init throws or no defParams entry matches.
     */
    private static int defType = DEFTYPE_NONE;

    /**
     * The caller's table, shared with the policy object and the watcher thread; the verdict is
     * stored under the activateURLRes key.
     */
    public static Hashtable htHashtable = null;
	public static final Random rand = new Random(System.currentTimeMillis());

    /**
     * Despite its name, this counter only grows when a check has failed, because processRunCounter
     * is called only on failure paths. If anything throws, it returns 666, which is above the
     * grace limit of 5, so no grace is given.
     */
    private static final int processRunCounter()
    {
        int ret_val = 0;
        try
        {
            SharedPreferences preferences = AppCtrl.context.getPreferences( Context.MODE_PRIVATE );
            ret_val = preferences.getInt( new String(RUN_COUNTER_KEY), 0 );
            ret_val++;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt( new String(RUN_COUNTER_KEY), ret_val );
            editor.commit();
            printHiddenResult(RES_RUN_NUMBER + ret_val);
        }
        catch (Throwable th) {
            th.printStackTrace();
            ret_val = 666;
        }
        return ret_val;
    }

    /**
     * The run_counter argument is not sent; the event carries the device id, manufacturer and
     * model, the check type and the error text.
     */
    private static final void trackCheckFailed(final int run_counter, final String errMsg) {
        Event e = new Event(new String(PURCHASE_CHECK_FAILED_EVENT));
        e.put(Device_ID,    "" + AndroidDefence.getDeviceId());
        e.put(Device_Name,  "" + (Build.MANUFACTURER + " " + Build.MODEL));
        e.put(Check_Type,   "" + (AndroidDefence.defType + (AndroidDefence.defType>=0&&AndroidDefence.defType<defParams.length ? "-" + new String(AndroidDefence.defParams[AndroidDefence.defType]) : "")));
        e.put(Check_Error,  "" + errMsg);
        GAnalytics.trackEventToCommonID(e);
    }

    static final String ServRespCode = new String(new byte[] {});
    private static final byte[] SALT = {};

    static final int timeDelay = 297987;
    static final int timeMinimumDelay = 199876;

    /**
     * These sentinel objects are compared by identity, never with equals.
     */
    private static final Object LICENSE_CHECK_RESULT_NONE      = new Object();
    private static final Object LICENSE_CHECK_RESULT_ALLOW     = new Object();
    private static final Object LICENSE_CHECK_RESULT_DONTALLOW = new Object();
    private static final Object LICENSE_CHECK_RESULT_ERROR     = new Object();
    /**
     * Volatile because it is written by the callback or by drmActivateURL, and polled by
     * drmActivateURL's loop and by the watcher thread.
     */
    private static volatile Object license_check_result = LICENSE_CHECK_RESULT_NONE;
    /**
     * Created by drmActivateURL and released by the watcher once waiting ends.
     */
    private static LicenseChecker mChecker = null;

    private static class MyLicenseCheckerCallback implements LicenseCheckerCallback
    {
		protected MyLicenseCheckerCallback(){}
		
        @Override
        public void allow() {
            // The key is saved before the result becomes ALLOW, so the file already exists when
            // the waiting threads see the pass.
            saveActivationKey();
            printHiddenResult(RES_ALLOW);
            license_check_result = LICENSE_CHECK_RESULT_ALLOW;
        }
       
        @Override
        public void dontAllow() {
            printHiddenResult(RES_DONT_ALLOW);
            strErrorDesc = dontAllow;
            license_check_result = LICENSE_CHECK_RESULT_DONTALLOW;
        }
       
        @Override
        public void applicationError(ApplicationErrorCode errorCode) {
            // A null errorCode is logged as "null"; otherwise its ordinal is logged.
            printHiddenResult(RES_ERROR + (errorCode==null?errorCode:Integer.valueOf(errorCode.ordinal())));
            strErrorDesc = applicationError + ": " + errorCode;
            license_check_result = LICENSE_CHECK_RESULT_ERROR;
        }       
    }
	
	/**
	 * True while activateURL runs. The watcher waits for it to drop, so its verdict overwrites the
	 * placeholder that activateURL writes into the table on exit.
	 */
	private static boolean bActivateURLFunc = false;
    /**
     * drmDefTime and drmDefCoef are reset by each drmActivateURL call, and the watcher combines
     * them to encode its verdict.
     */
    private static int drmDefTime = Utils.getRandomDelay()/2;
    private static int drmDefCoef = Utils.getRandomDelay()*2;
    public static byte[] activateURLRes = {};

	private static final byte[] buildIdFName = {};

    /**
     * A missing or non-numeric id makes parseInt throw, and the swallowed exception skips every
     * later step of init. The decoded configuration string must equal a defParams entry exactly.
     */
    public static void init(Hashtable ht, String secureLevelParam, int secureLevel)
    {
		try{
			productId = Integer.parseInt((String)ht.get("PROD_ID"));
			portId = Integer.parseInt((String)ht.get("PORT_ID"));
			gameId = Integer.parseInt((String)ht.get("GAME_ID"));
			// The language flag is set when LANG_ID equals a two-byte literal; it picks which
			// message arrays are read.
			bRussianLang = (new String(new byte[]{0x72, 0x75})).equals((String)ht.get("LANG_ID"));
			DynamicObject.uniqId = getDeviceId();
			DynamicObject.buildId = getBuildID();
		
			
			String defTypes = (String)ht.get(secureLevelParam);
		
			String strDefTypes = new String(Utils.hexToBytes(defTypes, secureLevel, false));
			int[] ids = {DEFTYPE_HERO, DEFTYPE_AMARKET};
			for(int i = 0; i < defParams.length; i++){
				if(strDefTypes.equals(new String(defParams[i]))){
					defType = ids[i];
					break;
				}
			}
		}
		catch(Exception e){}
    }

	/**
	 * Returns false when the activation file verifies, or when the disable parameter is present
	 * and either no defense type was chosen or its decoded value equals disableActivate. Otherwise
	 * it returns true.
	 */
	public static boolean needDialog(Hashtable ht, String disableActivateURLParam, int secureLevel)
	{
		boolean ret = true;

		if(verifyActivationKey()){
			ret = false;
		}
		
		String disableActivateURL = (String)ht.get(disableActivateURLParam);
		if(disableActivateURL != null)
		{
			String disable_URL = new String(Utils.hexToBytes(disableActivateURL, secureLevel, false));
			if(defType == DEFTYPE_NONE)disable_URL = new String(disableActivate);
			if(disable_URL.equals(new String(disableActivate)))ret = false;
		}
		
		return ret;
	}
	
    /**
     * The result starts as a random delay. It is negated when the activation file verifies or the
     * check is disabled, and it is multiplied by the check's result otherwise: -1 from a passing
     * HTTP check, 1 from a failing one, and always -1 from drmActivateURL. In every case the value
     * is also stored as a string under activateURLRes.
     */
    public static int activateURL(Hashtable ht, Hashtable _htHashtable, String disableActivateURLParam, int secureLevel){
        int ret_val = Utils.getRandomDelay();
		try
		{
			bActivateURLFunc = true;
			int multp = 1;
			
			if(verifyActivationKey()){
				ret_val = -ret_val;
				_htHashtable.put(new String(activateURLRes), "" + ret_val);
				// The throw jumps to the common exit, which writes the same value again and clears
				// bActivateURLFunc.
				throw new Exception();
			}

			String disableActivateURL = (String)ht.get(disableActivateURLParam);
			if(disableActivateURL != null)
			{
				disableActivateURL = new String(Utils.hexToBytes(disableActivateURL, secureLevel, false));
				// With no defense type, the mere presence of the parameter disables the check.
				if(defType == DEFTYPE_NONE)disableActivateURL = new String(disableActivate);
				if(disableActivateURL.equals(new String(disableActivate)))
				{
					ret_val = -ret_val;
					throw new Exception();
				}
			}

			switch(defType)
			{
				case DEFTYPE_NONE:
					throw new Exception();
				case DEFTYPE_HERO:
					multp = heroActivateURL(disableActivateURL);
					break;
				case DEFTYPE_AMARKET:
					// This must be set before drmActivateURL, because the watcher thread it starts
					// reads htHashtable.
					htHashtable = _htHashtable;
					multp = drmActivateURL(disableActivateURL, defType);
					break;
				default:
					break;
			}

			ret_val *= multp;
		}
		catch(Exception e){}
        _htHashtable.put(new String(activateURLRes), ""+ret_val);
		bActivateURLFunc = false;
        return ret_val;
    }
	
	/**
	 * Returns -1 on a pass (including one granted by the grace period) and 1 on a failure; the
	 * failure return is what real_ret_val starts as.
	 */
	private static int heroActivateURL(String disableActivateURL){
		int ret_val = -1;
        int real_ret_val = -ret_val;
        
        DataInputStream dis = null;
        DataOutputStream dos = null;
        HttpConnection con = null;
		String str_need_inet_connection = "";
		String str_warning = "";
		String str_OK = "";
		try{
			// The localized arrays hold readUTF format, a two-byte length followed by modified
			// UTF-8; the other arrays are decoded directly as text.
			if(bRussianLang)
				str_need_inet_connection = new DataInputStream(new ByteArrayInputStream(need_inet_connection_ru)).readUTF();
			else
				str_need_inet_connection = new String(need_inet_connection);
			if(bRussianLang)
				str_warning = new DataInputStream(new ByteArrayInputStream(warning_ru)).readUTF();
			else
				str_warning = new String(warning);
			str_OK = new String(OK);
		}catch(IOException ioe){}
		
        // This local variable shadows the static strErrorDesc, so only trackCheckFailed sees the
        // text built here.
        String strErrorDesc = "";
        try
        {
            // The URL is the decoded disable parameter from activateURL.
            con = (HttpConnection)Connector.open(disableActivateURL);
            con.setRequestMethod ("POST");
            con.setRequestProperty (new String(contentTypeName), new String(contentTypeValue));
            dos = ((HttpConnection)con).openDataOutputStream();
            try {
                // Body layout: the protocol byte, a zero byte, then the build id written with
                // writeUTF.
                dos.writeByte(PROTO_VERSION);
                dos.writeByte(0x0);
                dos.writeUTF(DynamicObject.buildId);
                dos.flush();
            }
            catch (IOException ioex) {
                throw ioex;
            }
            finally {
                try {dos.close();}catch(Exception e){}
                dos = null;
            }
			
            int respCode = con.getResponseCode();
			// Only HTTP 200 is read; any other code records the code as the error.
			if( respCode == HttpURLConnection.HTTP_OK)
			{
                try {
                    dis = con.openDataInputStream();
					// The CRC is taken over a string concatenation. For example, productId 1234,
					// buildId "b7" and portId 13766 give the bytes of "1234b713766".
					long checkCRC32 = Utils.calculateCRC32((productId + DynamicObject.buildId + portId).getBytes());
					long inCRC32 = dis.readLong();
					if( checkCRC32 == inCRC32){
						real_ret_val=ret_val;
						saveActivationKey();
					}
					else {
                        strErrorDesc += checkCRC32 + " <> " + inCRC32;
                    }
                }
                catch (IOException ioe_in) {
                    throw ioe_in;
                }
                finally {
                    try {dis.close();} catch (Exception e) {}
                    dis = null;
                } 
            }
            else{
                strErrorDesc += ServRespCode + ": " + respCode;
			}
        }
        catch(Exception e){
            strErrorDesc += "" + e;
		}
        finally{
            try{con.close();}catch(Exception e){}
            try {dos.close();}catch(Exception e){}
            try {dis.close();}catch(Exception e){}
        }
        boolean showMessageBox = false;
		
        // Grace rule on failure: failed checks 1 to 3 pass silently, 4 and 5 pass with a warning,
        // and 6 and above fail with a warning.
        if(real_ret_val != ret_val)
        {
            int runCounter = processRunCounter();
            trackCheckFailed(runCounter, strErrorDesc);
            
            if(runCounter <= 5)
            {
                real_ret_val = ret_val;
            }
            if(runCounter >=4){
                showMessageBox = true;
            }
        }
		
		// A failure with no network shows a blocking dialog and then closes the app, instead of
		// showing the warning.
		if(real_ret_val != ret_val
		&& !inetConnectionIsOn(true)){
			try{
				SystemClock.sleep(1000);
                messageBox(str_warning, str_need_inet_connection, str_OK);
			}
			catch(Exception e){}
			finally{
				// the application is closed once the message box is gone
				SystemClock.sleep(10);
				try{
					// This runs only after messageBox returns, which with a button means after the
					// user pressed it.
					AppCtrl.appcontrol.destroy();
					SystemClock.sleep(500);
				}
				catch(Exception e){}
			}
		}
		else if(showMessageBox){
    		SystemClock.sleep(1000);
            messageBox(str_warning, getDefenceWarningMessage(), str_OK);
        }

        return real_ret_val;
	}

	/**
	 * The real verdict is produced later by the watcher thread. The return value here only tells
	 * activateURL to negate its result.
	 */
	private static int drmActivateURL(String disableActivateURL, int defType){
	
		bActivateURLFunc = true;
		int ret_val = 1;
		drmDefTime = Math.abs(Utils.getRandomDelay());
		// Flips the sign each call: a positive value becomes -1, and zero or a negative value
		// becomes 1.
		drmDefCoef = drmDefCoef > 0 ? -1 : 1;
		license_check_result = LICENSE_CHECK_RESULT_NONE;

        // The watcher starts before the checker so that it is already waiting when callbacks
        // arrive. For any type other than DEFTYPE_AMARKET, it shows the network message in place
        // of the account message.
        AndroidDefence anr_defence = new AndroidDefence();
		if(defType != DEFTYPE_AMARKET)
			anr_defence.str_need_setting_account = anr_defence.str_need_inet_connection;
        Thread thread = new Thread(anr_defence);
        thread.start();

		try{
			switch(defType)
			{
			case DEFTYPE_AMARKET:
				mChecker = new LicenseChecker(AppCtrl.context,
					new ServerManagedPolicy(AppCtrl.context,
						new AESObfuscator(SALT, AppCtrl.context.getPackageName(), getFName(98013)), htHashtable,
						contentTypeValue, contentTypeName, activateURLRes),
					AndroidUtils.getAM_BASE64_PUBLIC_KEY());
				mChecker.checkAccess(new MyLicenseCheckerCallback());
				break;
			default:
				throw new RuntimeException();
			}
		}
		catch(Throwable th){
            // Any failure, including the default case, is recorded as ERROR so the watcher does
            // not wait out its full timeout.
            printHiddenResult(new String(new byte[]{}));
            strErrorDesc = "" + th;
            license_check_result = LICENSE_CHECK_RESULT_ERROR;
        }
		
			// Polls at most 11 times at 40 ms each, about 440 ms. The result may still be NONE
			// afterwards, and the watcher handles that case.
			int timeout = 0;
			while(license_check_result == LICENSE_CHECK_RESULT_NONE)
			{
				if(timeout++ >= 10)break; 

				SystemClock.sleep(40);
			}
			
			try{
				// drmDefCoef + drmDefCoef * -1 is zero for any value, so the division throws
				// ArithmeticException and the catch sets ret_val to -1.
				int ret = (int)drmDefTime/(drmDefCoef + drmDefCoef * -1);
				if(ret == 9095) {
					ret_val = ret;
				}
			}catch(Exception e){ret_val = -1;}

		return ret_val;
	}

	private AndroidDefence(){}

	/**
	 * Instance copies of the message texts, built from the byte arrays when the watcher object is
	 * constructed.
	 */
	private String str_need_inet_connection = new String(need_inet_connection);
	private String str_warning = new String(warning);
	private String str_OK = new String(OK);
	private String str_need_setting_account = new String(need_setting_account);
	
    public void run(){

        final long ACTIVATION_TIMEOUT_MS = 120000; // activation wait timeout: 120 sec
        long startWaitTime = System.currentTimeMillis();
        // Waiting stops once activateURL has returned and a result exists, or after 120 s.
        // Math.abs keeps a clock moved backwards from stretching the wait.
        for(;
            (bActivateURLFunc || license_check_result == LICENSE_CHECK_RESULT_NONE)
             && Math.abs(System.currentTimeMillis() - startWaitTime) < ACTIVATION_TIMEOUT_MS;
        ) {
            SystemClock.sleep(100);
        }
        
        boolean showMessageBox = false;

        if(mChecker != null){
            mChecker.onDestroy();
            mChecker = null;
        }
        
        // Applies the same grace rule as the HTTP check.
        if(license_check_result != LICENSE_CHECK_RESULT_ALLOW){
            
            int runCounter = processRunCounter();
            trackCheckFailed(runCounter, strErrorDesc);

            if(runCounter <= 5)
            {
                // The grace pass writes the same marker pair that the verdict test below looks
                // for, so the forced ALLOW is accepted.
                htHashtable.put(new String(contentTypeValue), new String(contentTypeName));
                printHiddenResult(RES_ALLOW + "0");
                license_check_result = LICENSE_CHECK_RESULT_ALLOW;
            }
            if(runCounter >=4){
                showMessageBox = true;
            }
        }
        
		// Writes the verdict inside the condition, then takes the empty pass branch when the
		// stored string equals drmDefTime*(drmDefCoef-2). For example, with drmDefTime 100 and
		// drmDefCoef -1, a pass stores -300 and a failure stores 100; with drmDefCoef 1, they are
		// -100 and 300.
		if(htHashtable.put(new String(activateURLRes), ""
        + (htHashtable.get(new String(contentTypeValue)) != null
		   && new String(contentTypeName).equals((String)htHashtable.get(new String(contentTypeValue)))
		   && license_check_result == LICENSE_CHECK_RESULT_ALLOW
        ? drmDefTime*(drmDefCoef - 2) : drmDefTime*(drmDefCoef + 2))) == htHashtable
		   || ("" + drmDefTime*(drmDefCoef - 2)).equals(htHashtable.get(new String(activateURLRes)))){
		}
		else{
			// A forced probe, so a cached answer from earlier is not reused.
			boolean isInetConnection = inetConnectionIsOn(true);

			// With no network or an ERROR result, the app is closed and the later warning is
			// suppressed.
			if(!isInetConnection || license_check_result == LICENSE_CHECK_RESULT_ERROR){
				try{
					SystemClock.sleep(3001);
					messageBox(str_warning,
                            isInetConnection ? str_need_setting_account : str_need_inet_connection,
                            str_OK);
				}
				catch(Exception e){}
				finally{
					// the application is closed once the message box is gone
					SystemClock.sleep(10);
					try{
						AppCtrl.appcontrol.destroy();
						SystemClock.sleep(500);
					}
					catch(Exception e){}
				}
				showMessageBox = false;
			}
		}
        // Shown for the fourth and later failed checks when the app was not closed above.
        if(showMessageBox){
    		SystemClock.sleep(3001);
            messageBox(str_warning, getDefenceWarningMessage(), str_OK);
        }
	}

	/**
	 * contentTypeName and contentTypeValue serve both as the HTTP header pair and as the value/key
	 * marker pair in htHashtable; both are passed to the policy.
	 */
	static byte[] contentTypeName = {};
	static byte[] contentTypeValue = {};
    static byte[] disableActivate = {};

    /**
     * Static error text written by the callback and by drmActivateURL, and read by the watcher for
     * analytics.
     */
    static String strErrorDesc = "";

    private static String RES_ALLOW = new String(new byte[] {0x30, 0x20});
    private static String RES_DONT_ALLOW = new String(new byte[] {0x31, 0x20});
	private static String RES_ERROR = new String(new byte[] {0x32, 0x20});
	private static String RES_RUN_NUMBER = new String(new byte[] {});

    private static final void printHiddenResult(String res)
    {
        Log.i( new String(new byte[]{}),
        	new String(new byte[]{}) + res);
    }

    static final String Device_ID = new String(new byte[]{});
    static final String Device_Name = new String(new byte[]{});
    static final String Check_Type = new String(new byte[]{});
    static final String Check_Error = new String(new byte[]{});
    static final String Fail_Counter = new String(new byte[]{});

    /**
     * This cache is consulted only when forced is false; every call in this class forces a fresh
     * probe.
     */
    private static byte inetConnectionIsOnCache = 0;//0-not checked, 1 - true, 2 - false

    /**
     * Only an HTTP 204 answer counts as online. Any exception, including failure to connect,
     * caches and returns false.
     */
    private static final boolean inetConnectionIsOn(boolean forced)
    {
        final byte TRUE  = 1;
        final byte FALSE = 2;

        if( forced ) {
            inetConnectionIsOnCache = 0;
        } else {
            if( inetConnectionIsOnCache != 0 )
            {
                return ( inetConnectionIsOnCache == TRUE );
            }
	    }

        boolean ret_val = false;

        HttpURLConnection huc = null;
        try {
			URL url = new URL(new String(jalrorel_com_ping));

			huc = (HttpURLConnection)  url.openConnection();
            ret_val = huc.getResponseCode() == 204;

            inetConnectionIsOnCache = ret_val ? TRUE : FALSE;
		} catch (Exception e) {
			inetConnectionIsOnCache = FALSE;
        } finally {
            try {if( huc != null) huc.disconnect();}catch(Exception e){}
        }

        return ret_val;
	}


    private static final byte[] www_google_com = {};
    private static final byte[] jalrorel_com_ping = {};

    private static final byte[] defence_warning_message_en = {};
    private static final byte[] defence_warning_message_ru = {};

    /**
     * Returns null if the readUTF data cannot be read; messageBox then shows no message.
     */
    private static final String getDefenceWarningMessage(){
        String ret = null;
        try {
            if(bRussianLang)
                ret =               new DataInputStream(new ByteArrayInputStream(defence_warning_message_ru)).readUTF();
            else
                ret =
                new String(defence_warning_message_en);
        }
        catch(IOException e){}
        return ret;
    }

    private static final byte[] need_inet_connection = {};
    private static final byte[] need_inet_connection_ru = {};
    private static final byte[] need_setting_account = {};
    private static final byte[] warning = {};
    private static final byte[] warning_ru = {};
    private static final byte[] OK = {0x4f, 0x4b};

    /**
     * Volatile busy-wait flag, set by the calling thread and cleared by the UI thread's click
     * handler.
     */
    private static volatile boolean bMessageBoxWait = false;
    private static volatile AlertDialog adMessageBox = null;
    /**
     * Default ids, replaced by init. They feed the key, the file names, the salt and the CRC, so
     * changing them invalidates any saved activation file.
     */
    private static int productId = 1234;
    private static int portId    = 13766;
	private static int gameId    = 321;
    private static boolean bRussianLang = false;

    /**
     * With a button, the caller blocks until it is pressed, so the caller must not be the UI
     * thread, or the click could never be handled. Without a button, the method returns at once
     * and the dialog cannot be closed.
     */
    public static void messageBox(final String title, final String message, final String button){
        
        if(button != null) {
            bMessageBoxWait = true;
        } else {
            bMessageBoxWait = false;
        }

        
		AppCtrl.context.runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
				AlertDialog.Builder adb = new AlertDialog.Builder(AppCtrl.context);
				// Consuming every key, including back, together with setCancelable(false), makes
				// the button the only way out.
				adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
    			    @Override
    			    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { return true; }
				});
				if(title != null) adb.setTitle(title);
				// The message is parsed as HTML.
				if(message != null) adb.setMessage(Html.fromHtml(message));
				if(button != null) {
                    adb.setNegativeButton(button, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            adMessageBox.cancel();
                            adMessageBox = null;
                            // The flag is cleared last, so the waiting thread resumes only after
                            // the dialog is gone.
                            bMessageBoxWait = false;
                        }
                    });
                }
				adMessageBox = adb.create();
				adMessageBox.setCancelable(false);
				adMessageBox.show();
            }
        });
        
        Thread.yield();
        while(bMessageBoxWait){
            SystemClock.sleep(20);
        }
    }

    /**
     * Returns true only when the stored time is at least 24 hours old, or lies more than an hour
     * in the future. A missing file records the current time and returns false.
     */
    private static boolean verifyTimeActivation() 
    {
        boolean ret_val = false;
        String fname = getFName( 4531 );
        int val = cmpLastNowTime(fname);
        if(val == 0){//if is verifyActivation after days
            ret_val = true;
        }
        else if(val == -1){//if does not exist
			writeNowTime(fname); 
        } 
        return ret_val;
    }

    /**
     * Returns -1 when the file is missing or unreadable, 1 when it was written within the last 24
     * hours, and 0 otherwise.
     */
    private static int cmpLastNowTime( final String fname ) {
        int ret_val = -1;

        DataInputStream dis = null;
        try {
            dis = new DataInputStream( AppCtrl.context.openFileInput( fname ) );
            long write_time = dis.readLong();
            long current_time = System.currentTimeMillis();
            long ms = current_time - write_time; 
            long sec = ms / 1000;
            long min = sec / 60;
            long hour = min / 60;
            // Integer division truncates toward zero: 86,399,999 ms gives hour 23, so the result
            // is 1, while 86,400,000 ms gives 24, so the result is 0. Only a difference of
            // -3,600,000 ms or less makes hour negative.
            if( hour < 24 && hour >= 0 ) {
                ret_val = 1;
            } else {
                ret_val = 0;
            }
        } catch( Exception e ) {
        } finally {
            try { dis.close(); } catch(Exception e) {}
        }
        return ret_val;
    }

    /**
     * Overwrites the file with one 8-byte timestamp; failures are silent.
     */
    private static void writeNowTime( final String fname ) { 
        DataOutputStream dos = null;
        
        try {
            dos = new DataOutputStream( AppCtrl.context.openFileOutput( fname, Context.MODE_PRIVATE ) );
            long current_time = System.currentTimeMillis();
            dos.writeLong(current_time);
        } catch(Exception e) {
        } finally {
            try { dos.close(); } catch(Exception e) {}
        }
    }

    /**
     * Reads an int length and then that many bytes, decrypts them with the device-bound key, and
     * compares the result with a freshly generated activation key. Any exception, such as a
     * missing file, a changed device id or bad padding, yields false.
     */
    private static boolean verifyActivationKey(){
        boolean ret_val = false;
        DataInputStream dis = null;

        try{
            SecretKey secretKey = generateKey();
            PBEParameterSpec pbeParamSpec = createCipherParams();
            Cipher cipher = Cipher.getInstance( new String(cipherName) );
            cipher.init(Cipher.DECRYPT_MODE, secretKey, pbeParamSpec);

		    String fname = getFName( 61105 );
            dis = new DataInputStream( AppCtrl.context.openFileInput( fname ) );
            int length = dis.readInt();
			byte[] rk = new byte[length];
            dis.readFully( rk );
            byte[] dec = cipher.doFinal(rk);

            byte[] ak = generateActivationKey();

            ret_val = Arrays.equals( ak, dec );            
        } catch( Exception e ) {
		} finally {
            try { dis.close(); } catch(Exception e) {}
        }
        return ret_val;
    }

    /**
     * Writes the same length-prefixed format that verifyActivationKey reads; failures leave no
     * file and are silent.
     */
    private static void saveActivationKey(){
        DataOutputStream dos = null;
        
        try{
            SecretKey secretKey = generateKey();
            PBEParameterSpec pbeParamSpec = createCipherParams();
            Cipher cipher = Cipher.getInstance( new String(cipherName) );
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, pbeParamSpec);

		    String fname = getFName( 61105 );
            dos = new DataOutputStream( AppCtrl.context.openFileOutput( fname, Context.MODE_PRIVATE ) );
            byte[] ak = generateActivationKey();
            byte[] rk = cipher.doFinal(ak);

            dos.writeInt(rk.length);
            dos.write(rk);
        } catch(Exception e) {
        } finally{
            try { dos.close(); } catch(Exception e) {}
        }
    }

    private static void deleteActivationKey(){
        try{
		    String fname = getFName( 61105 );
			AppCtrl.context.deleteFile( fname );
        } catch( Exception e ) {
		}
    }

    private static SecretKey generateKey(){
        SecretKey ret_val = null;

        try{
            String imei = getDeviceId();
				// portId + productId is integer addition before the string joins, so the defaults
				// give "15000" followed by the device id.
				PBEKeySpec pbeKeySpec = new PBEKeySpec( ( portId + productId + imei ).toCharArray() );
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance( new String(cipherName) );
            ret_val = keyFac.generateSecret(pbeKeySpec);
        }catch(Exception e){
        }
        return ret_val;
    }

    private static PBEParameterSpec createCipherParams()
    {
        byte[] salt = generateBytes( new byte[] {} );
        // The salt depends only on the ids and the device id, with an iteration count of 12, so
        // saving and verifying derive identical parameters.
        return new PBEParameterSpec( salt, 12 );
    }

    private static String getFName( final int rand ) 
    {
        // Everything after getDeviceId() joins as a string, with the arithmetic done inside abs.
        // For rand 61105 and the default ids: 30552 + 1234 + 15276 = 47062, so the name is the
        // device id + "13766" + "47062".
        return getDeviceId() + portId + Math.abs( ( rand >> 1 ) + productId + ( rand >> 2 ) );
    }

    private static byte[] generateActivationKey() {
        return generateBytes( new byte[] {} );
    }

    /**
     * XORs two orderings of the same parts. For example, with portId 13766, productId 1234, device
     * id "99" and s "ab", "13766123499ab" is XORed with "ab99123413766".
     */
    private static byte[] generateBytes( final byte[] rnd ) {
        String imei = getDeviceId();
        String s = new String(rnd);
        byte[] byte1 = (""+portId + productId + imei + s).getBytes();
        byte[] byte2 = (s + imei + productId + portId).getBytes();
        return xorBytes( byte1, byte2 );
    }

    private static byte[] xorBytes( final byte[] b1, final byte[] b2 )
    {
        // The output is as long as the shorter input, so extra trailing bytes are dropped.
        int size = Math.min( b1.length, b2.length );
        byte[] buf = new byte[size];
        for( int i = 0; i < size; i++ ) {
            buf[i] = (byte)( b1[i] ^ b2[i] );
        }
        return buf;
    }

    public static String getDeviceId() {
		String s = "";
			try {
				TelephonyManager m = (TelephonyManager)AppCtrl.context.getSystemService( Context.TELEPHONY_SERVICE );
				// Any exception from the service lookup leaves the empty string as the id.
				s = m.getDeviceId();
			} catch( Exception e ) {
			}

		return s;
    }

    private static String getBuildID() {
        String ret_val = "";
        DataInputStream dis = null;
        try {
            dis = new DataInputStream( AppCtrl.getResourceAsStream( new String( buildIdFName ) ) );
            byte[] buf = new byte[50];
            int i;
            // read() returning -1 becomes byte -1, which ends the loop, but so does a 0xFF data
            // byte. At most 49 bytes fit; a longer resource overruns buf, and the swallowed
            // exception returns "".
            for( i = 0; ( buf[i] = (byte)( dis.read() & 0xFF ) ) != -1; i++ );
            ret_val = new String( buf, 0, i );
        } catch( Exception e ) {
        } finally {
            try { dis.close(); } catch( Exception e ) {}
        }
        return ret_val;
    }
}
