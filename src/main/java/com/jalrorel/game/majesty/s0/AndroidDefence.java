/*
 * Decides whether the game counts as activated, first from an encrypted key file bound to this
 * device and then, if that is missing, from one of two online checks picked in init. One check
 * POSTs to a server and expects an 8-byte reply equal to a CRC32 of the product, build and port
 * ids. The other runs a license-checker query watched by a background thread. init must run before
 * needDialog and activateURL, which read the static ids, language and check type it sets. Outcomes
 * are written as numbers into a caller-supplied hashtable, and failed checks are counted in shared
 * preferences so the first few still pass while later ones warn or close the app.
 */
package com.jalrorel.game.majesty.s0;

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
 * Almost all state is static; the only instance is made by drmActivateURL and runs as the watcher
 * thread, holding its message strings as instance fields.
 */
public class AndroidDefence implements Runnable, AndroidDefenceFlag
{	
	private static final int PROTO_VERSION = 0;
	
	/**
	 * Matched in init by position against the defTypes array there: a match at index i selects
	 * defTypes[i]. trackCheckFailed also reads the entry at index defType.
	 */
	private static final byte[][] defParams = {};
	private static final byte[] cipherName = {};
	private static final byte[] AM_FIRST_START_KEY = {};
	private static final byte[] RUN_COUNTER_KEY = {};
	private static final byte[] PURCHASE_CHECK_FAILED_EVENT = {};
	private static final String authValues = new String(new byte[] {});
	private static final String licenseCheckedAsInvalid = new String(new byte[] {});
	private static final String applicationError = new String(new byte[] {});
	private static final String dontAllow = new String(new byte[]{});
	
	private static final int DEFTYPE_NONE = -1; 
	private static final int DEFTYPE_HERO = 0; 
	private static final int DEFTYPE_AMARKET = 1; 

	/**
	 * Stays DEFTYPE_NONE until init finds a match; under NONE, needDialog and activateURL treat
	 * activation as switched off.
	 */
	private static int defType = DEFTYPE_NONE;
	
	public static Hashtable htHashtable = null;
    public static final Random rand = new java.util.Random(System.currentTimeMillis());
    public static byte[] activateURLRes = {};	
	
	private static final byte[] buildIdFName = {};
	static final String ServRespCode = new String(new byte[] {});	
	
    private static final byte[] SALT = {}; 
    private static final Object LICENSE_CHECK_RESULT_NONE = new Object();
    private static final Object LICENSE_CHECK_RESULT_ALLOW = new Object();
    private static final Object LICENSE_CHECK_RESULT_DONTALLOW = new Object();
    private static final Object LICENSE_CHECK_RESULT_ERROR = new Object();
    /**
     * Written by the checker callback or the error path and read by the polling loop in
     * drmActivateURL and by run on its own thread, hence volatile; values are compared by identity
     * with the four sentinel objects.
     */
    private static volatile Object license_check_result = LICENSE_CHECK_RESULT_NONE;
    
    private static LicenseChecker mChecker = null;
    private static boolean bActivateURLFunc = false;    
    /**
     * Both are reset in drmActivateURL and used by run to encode the verdict: success stores
     * iDRMDefTime*(iDRMDefCoef-2), anything else stores iDRMDefTime*(iDRMDefCoef+2).
     */
    private static int iDRMDefTime = Utils.getRandomDelay()/2;
    private static int iDRMDefCoef = Utils.getRandomDelay()*2;
       
    static final int timeDelay = 297987;
    static final int timeMinimumDelay = 199876;
	
	private static final byte[] www_google_com = {};
	private static final byte[] jalrorel_com_ping = {}; 
	
	private static final byte[] defence_warning_message_en = {};
	private static final byte[] defence_warning_message_ru = {};    
	
	private static final byte[] need_inet_connection = {};
	private static final byte[] need_inet_connection_ru = {};
	private static final byte[] need_setting_account = {};
	private static final byte[] warning = {};
	private static final byte[] warning_ru = {};
	private static final byte[] OK = {79, 75};
	
	/**
	 * Tri-state cache for inetConnectionIsOn: ICIO_NONE means no probe result is held yet.
	 */
	private static byte inetConnectionIsOnCache = 0;
	private static final byte ICIO_NONE = 0;
	private static final byte ICIO_ON = 1;
	private static final byte ICIO_OFF = 2;

	/**
	 * Set by the thread calling messageBox and cleared by the dialog's button handler on the UI
	 * thread; volatile so the caller's wait loop sees the change.
	 */
	private static volatile boolean bMessageBoxWait = false;
	private static volatile AlertDialog adMessageBox = null;

	/**
	 * Used until init parses values from the hashtable; they feed file names, the key password,
	 * the salt and the CRC, so other values stop the stored key from verifying.
	 */
	private static int productId = 1234, portId = 13766, gameId = 321;
	private static boolean bRussianLang = false;
	
	static byte[] str_bdContentTypeName = {};
	static byte[] str_beContentTypeValue = {};
	static byte[] str_disableActivate = {};
	static String strErrorDesc = "";
	
	private static String RES_ALLOW = new String(new byte[] {0x30,0x20});
	private static String RES_DONT_ALLOW = new String(new byte[] {0x31,0x20});
	private static String RES_ERROR = new String(new byte[] {0x32,0x20});
	private static String RES_RUN_NUMBER = new String(new byte[] {});
	static final String Device_ID = new String(new byte[] {});
	static final String Device_Name = new String(new byte[] {});
	static final String Check_Type = new String(new byte[] {});
	static final String Check_Error = new String(new byte[] {});
	static final String Fail_Counter = new String(new byte[] {});
	
	/**
	 * The ids are parsed in order, so a missing or non-numeric entry throws and leaves every later
	 * field, including language, device ids and defType, unchanged. The check type is read under
	 * property, passed through Utils.hexToBytes with xorp and compared against defParams.
	 */
	public static void init(Hashtable hash, String property, int xorp)
	{
		try
		{
			productId = Integer.parseInt( (String)hash.get("PROD_ID") );
			portId = Integer.parseInt( (String)hash.get("PORT_ID") );
			gameId = Integer.parseInt( (String)hash.get("GAME_ID") );
			final String LangId = new String(new byte[] {0x72,0x75});				
			bRussianLang = LangId.equals( (String)hash.get("LANG_ID") );
						
			// heroActivateURL later sends buildId in its request and uses it in the CRC it expects
			// back.
			DynamicObject.uniqId = getDeviceId();
			DynamicObject.buildId = getBuildID();

			final String strDefType = (String)hash.get( property );
			final String strDefType1 = new String(Utils.hexToBytes(strDefType, xorp, false));				
			final int[] defTypes = {DEFTYPE_HERO, DEFTYPE_AMARKET};
			
			for( int i=0; i < defParams.length; i++)
			{
				if ( strDefType1.equals(new String(defParams[i])) )
        		{
					defType = defTypes[i];
					break;
				}
			}
		}	
		catch(Exception e)	{ }
	}

	/**
	 * Returns false when a stored key verifies, or when the decoded URL equals the disable marker,
	 * which is forced when defType is NONE. If the property entry is missing, only the key check
	 * decides.
	 */
	public static boolean needDialog(Hashtable hash, String property, int xorp)
	{
		boolean res = true;
		
		if( verifyActivationKey() )
			res = false;
		
		String servURL = (String)hash.get( property );					
		if( null != servURL)
		{
			servURL = new String(Utils.hexToBytes(servURL, xorp, false));
			if( defType == DEFTYPE_NONE )
				servURL = new String(str_disableActivate);
			
			if ( servURL.equals(new String(str_disableActivate)) )
				res = false;						
		}
			
		return res;
	}
	
	/**
	 * The result is a random delay whose sign carries the outcome: it is negated when a key
	 * verifies or activation is disabled, and otherwise multiplied by the check's return value.
	 * The thrown exceptions are early exits to the shared tail, which stores res in htHash under
	 * activateURLRes and clears bActivateURLFunc.
	 */
	public static int activateURL(Hashtable hash, Hashtable htHash, String property, int xorp)
    {
		int res = Utils.getRandomDelay();
		
		try
		{
			bActivateURLFunc = true;
			
			if( verifyActivationKey() )
			{
				res = -res;
				htHash.put(new String(activateURLRes), "" + res);
				throw new Exception();
			}

			String servURL = (String)hash.get( property );
			if( null != servURL)
			{
				servURL = new String(Utils.hexToBytes(servURL, xorp, false));
				if( defType == DEFTYPE_NONE )
					servURL = new String(str_disableActivate);
								
				if ( servURL.equals(new String(str_disableActivate)) )
				{
					res = -res;
					throw new Exception();
				}
			}	

			int multp = 1;
			
			switch( defType )
			{
				// Reached only when the property entry is absent, because a non-null URL under
				// NONE was already turned into the disable marker; res stays positive.
				case DEFTYPE_NONE:
					throw new Exception();
				case DEFTYPE_HERO:
					multp = heroActivateURL( servURL );
					break;	
				case DEFTYPE_AMARKET:
					// Stored statically so that run, on its own thread, and the policy can write
					// into the table after this method has returned.
					AndroidDefence.htHashtable = htHash;
					multp = drmActivateURL( servURL, defType );
					break;	
			}					

			// heroActivateURL returns -1 on success or grace and 1 otherwise, so a negative res
			// means activated. drmActivateURL returns -1 before its check ends, and run overwrites
			// the table entry later with the real verdict.
			res *= multp;			
		}
		catch( Exception e )	{ }

		htHash.put(new String(activateURLRes), "" + res);
		bActivateURLFunc = false;	
		return res;
    }
	
	/**
	 * Returns -1 when the server's long equals the CRC32 of the text productId+buildId+portId, and
	 * then saves the key. With ids 1234 and 13766 and build "b", that text is "1234b13766".
	 * Failures return 1, except during the first five counted failures, when they also return -1.
	 */
	private static int heroActivateURL( String url )
	{
		int res = 1, res_check = -res;
		DataInputStream dis = null;
		DataOutputStream dos = null;
		HttpConnection con = null;
		String str_need_inet_connection = "", str_warning = "", str_OK = "";

		try
		{
			// The Russian texts are held in writeUTF form, with a two-byte length before modified
			// UTF-8, so they are read with readUTF; the others are decoded directly with the
			// default charset.
			if(bRussianLang)
				str_need_inet_connection = new DataInputStream(new ByteArrayInputStream(need_inet_connection_ru)).readUTF();
			else
				str_need_inet_connection = new String(need_inet_connection);

			if(bRussianLang)
				str_warning = new DataInputStream(new ByteArrayInputStream(warning_ru)).readUTF();
			else
				str_warning = new String(warning);

			str_OK = new String(OK);
		}
		catch ( IOException ioe )
		{
		}

		String error = "";
		
		try
		{
			con = (HttpConnection)Connector.open( url );

			con.setRequestMethod( "POST" );
			con.setRequestProperty(new String(str_bdContentTypeName), new String(str_beContentTypeValue) );

			dos = con.openDataOutputStream();
			// The request body is the protocol version byte, a zero byte, then buildId in writeUTF
			// form.
			dos.writeByte( PROTO_VERSION );
			dos.writeByte( 0 );
			dos.writeUTF( DynamicObject.buildId );

			dos.flush();
			dos.close();

			if( 200 == con.getResponseCode() )
			{
				dis = con.openDataInputStream();
				final long keyCRC32 = Utils.calculateCRC32((productId + DynamicObject.buildId + portId).getBytes());
				final long code = dis.readLong();

				if ( keyCRC32 == code )
				{
					saveActivationKey();
					res = -1;
				}
				else error = keyCRC32 + " <> " + code;
			}
			else
			{
				error = ServRespCode + ": " + con.getResponseCode();
			}

		}
		catch ( Exception e )
		{
			error = "" + e;
		}
		finally
		{
			// Each close has its own guard because any stream may still be null when the open or
			// the request failed.
			try { con.close(); } catch ( Exception e ) {}
			try { dos.close(); } catch ( Exception e ) {}
			try { dis.close(); } catch ( Exception e ) {}
		}

		boolean bShowWarning = false;
		
		// res differs from res_check only when the reply did not match or the request failed.
		if( res != res_check )
		{
			int runNumber = processRunCounter();
			trackCheckFailed(runNumber, error);

			// Failure counts 1 to 3 pass silently, 4 and 5 pass with a warning, and 6 or more fail
			// with a warning.
			if( runNumber <= 5 )
				res = res_check;
			if( runNumber >= 4 )
				bShowWarning = true;
		}
		
		// inetConnectionIsOn is evaluated only on failure. A failure with no connection shows the
		// connect message and then destroys the app.
		if( res == res_check || inetConnectionIsOn(true) )
		{
			if( bShowWarning )
			{
				// messageBox blocks this thread until the OK button is pressed.
				SystemClock.sleep(1000);
				messageBox(str_warning, getDefenceWarningMessage(), str_OK);
			}
		}
		else
		{
			try{ 
				SystemClock.sleep(1000);
				messageBox(str_warning, str_need_inet_connection, str_OK);
			}
			catch(Exception e){}
			finally{
				SystemClock.sleep(10);
				try{ 
					AppCtrl.appcontrol.destroy();
					SystemClock.sleep(500);
				}catch(Exception e){}
			}
		}
				
		return res;		
	}
	
	/**
	 * Starts the watcher thread, then issues the license query, whose callback sets
	 * license_check_result. It polls up to ten times at 40 ms for a result.
	 */
	private static int drmActivateURL( String url, int type )
	{
		bActivateURLFunc = true;
		
		iDRMDefTime = Math.abs( Utils.getRandomDelay() );
		// The coefficient flips between -1 and 1 on each call. With iDRMDefTime 500 and
		// coefficient -1, run stores -1500 on success and 500 otherwise.
		iDRMDefCoef = iDRMDefCoef > 0 ? -1 : 1;
    	int res = 1;			
    	license_check_result = LICENSE_CHECK_RESULT_NONE;
    	
    	AndroidDefence ad = new AndroidDefence();
    	
    	if(type!=DEFTYPE_AMARKET)
    		ad.str_need_setting_account = ad.str_need_inet_connection;
			
	    // Started before the checker is created so that run's two-minute limit also covers a
	    // checker that never calls back.
	    new Thread( ad ).start();
		
        try
        {
	        switch (type)
	        {
	        	case DEFTYPE_AMARKET:
	            	mChecker = new LicenseChecker(AppCtrl.context, 
	            			new ServerManagedPolicy(AppCtrl.context,
	                        new AESObfuscator(SALT, AppCtrl.context.getPackageName(), getFName(98013)), AndroidDefence.htHashtable, 
	                        AndroidDefence.str_beContentTypeValue, AndroidDefence.str_bdContentTypeName, AndroidDefence.activateURLRes),
	                        AndroidUtils.getAM_BASE64_PUBLIC_KEY());	            	
	                mChecker.checkAccess(new MyLicenseCheckerCallback());                
	            	break;
	        	default:
	        		throw new RuntimeException();
	        }               
        }
        catch( Throwable th )
        {
			printHiddenResult(new String(new byte[] {}));
        	strErrorDesc = "" + th;
			// Any failure while building or starting the checker is recorded as an error, which
			// run treats as a failed check.
			license_check_result = LICENSE_CHECK_RESULT_ERROR;
        }

    	int cnt = 0;
		while ( license_check_result == LICENSE_CHECK_RESULT_NONE && cnt++ < 10 )
		{
			SystemClock.sleep(40);
		}			
			
		// the divisor is always zero, so res becomes -1
		try
		{
			cnt = iDRMDefTime / (iDRMDefCoef + iDRMDefCoef*-1);
		}
		catch( Exception e )
		{
			res = -1;
		}

		// cnt holds the poll count, at most 11, so it never equals 9095 and the method returns
		// res.
		if( cnt != 9095 )
			cnt = res;
		
		return cnt;
	}	

	/**
	 * With bRefresh false, a cached answer is returned if one exists. Otherwise it probes the ping
	 * URL, and only an HTTP 204 reply counts as connected, so a 200 reply reads as offline. Every
	 * call in this class passes true.
	 */
	private static final boolean inetConnectionIsOn(boolean bRefresh)
	{
		if( bRefresh )
			inetConnectionIsOnCache = ICIO_NONE;
		else
		{
			if( inetConnectionIsOnCache != ICIO_NONE )
				return inetConnectionIsOnCache == ICIO_ON;
		}
		
		java.net.HttpURLConnection huc = null;
		boolean ret_val;
		
		try
		{
		    huc = (java.net.HttpURLConnection) (new java.net.URL( new String(jalrorel_com_ping) ).openConnection());
			ret_val = huc.getResponseCode() == 204;
			inetConnectionIsOnCache = ret_val ? ICIO_ON : ICIO_OFF;
		}
		catch(Exception e)
		{ 
			if (null != huc)
			{
			    try{ huc.disconnect(); }catch(Exception exc){}
			}
			// Any exception, such as no network or a DNS failure, is cached as offline.
			inetConnectionIsOnCache = ICIO_OFF;
			return false;
		}
		finally
		{
			if (null != huc)
			{
			    try{ huc.disconnect(); }catch(Exception exc){}
			}
		}	

		return ret_val;
	}
		
    /**
     * With a button given, the calling thread waits in 20 ms steps until that button is clicked.
     * It must not be called on the UI thread, because runOnUiThread would run the builder at once
     * and the wait would then block the click handler.
     */
    public static void messageBox( final String title, final String message, final String button )
    {
        if( button != null)
            bMessageBoxWait = true;
        else
            bMessageBoxWait = false;

        AppCtrl.context.runOnUiThread( new Runnable() 
        {
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppCtrl.context);
                // Consuming every key means Back cannot close the dialog; only the button can.
                builder.setOnKeyListener( new DialogInterface.OnKeyListener() {
                	  @Override
                	  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                       	  return true;
                	  }
                	});
                
                if( title != null)
                	builder.setTitle( title );
                if( message != null)
                    builder.setMessage( Html.fromHtml( message ) );

                if( button != null)
                {
                	builder.setNegativeButton(button, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            adMessageBox.cancel();
                            adMessageBox = null;
                            bMessageBoxWait = false;
                        }
                    });
                }

                adMessageBox = builder.create();
                adMessageBox.setCancelable( false );
                adMessageBox.show();
            }
        });

        Thread.yield();

        while( bMessageBoxWait )
        {
        	SystemClock.sleep(20);
        }
    }

	/**
	 * Returns true only when the stored timestamp is at least 24 hours old. A missing or
	 * unreadable file gets the current time written and returns false; within 24 hours it returns
	 * false and leaves the file unchanged.
	 */
	private static boolean verifyTimeActivation()
	{
		final String fname = getFName(4531);
		int res = cmpLastNowTime(fname);
	
		if( 0 == res )
			return true;
		else if( -1 == res )	
			writeNowTime(fname);
		
		return false;
	}
    
	private static int cmpLastNowTime(final String fname)
	{
		DataInputStream dis = null;		
		int res = -1;
		
		try
		{
			dis = new DataInputStream(AppCtrl.context.openFileInput(fname));
			final long lastTime = dis.readLong();
			final long nowTime = System.currentTimeMillis();
			
			// Integer division truncates, so 23h59m gives 23 and counts as within the window. A
			// clock set back by less than an hour gives 0 and is not treated as negative.
			final long hours = (nowTime - lastTime)/1000/60/60;
			
			if( hours<24 && hours>=0 )
				res = 1;
			else
				res = 0;				
		}	
		catch( Exception e ) {}
		finally
		{
			try { dis.close(); } catch ( Exception e ) {}
		}
		
		return res;	
	}
	
    private static void writeNowTime(final String fname)
    {
        DataOutputStream dos = null;

        try 
        {
        	dos =  new DataOutputStream(AppCtrl.context.openFileOutput( fname, Context.MODE_PRIVATE ));
            dos.writeLong( System.currentTimeMillis() );
        } 
        catch ( Exception e )
        {}
        finally
        {
            try { dos.close(); } catch ( Exception e ) {}
        }
    }
    
	/**
	 * Reads an int length and that many encrypted bytes, decrypts them in DECRYPT_MODE (2) with a
	 * password-based key, and compares the result with freshly generated expected bytes. A missing
	 * file, a different device id or a bad padding all end up as false.
	 */
	private static boolean verifyActivationKey()
	{
		boolean res = false;
		DataInputStream dis = null;
		try
		{
			final SecretKey key = generateKey();
			final PBEParameterSpec params = createCipherParams();
			final Cipher cipher = Cipher.getInstance(new String(cipherName));
			cipher.init(2, key, params);
			final String fname = getFName(61105);
			dis = new DataInputStream(AppCtrl.context.openFileInput(fname));
			final int n = dis.readInt();
		    final byte[] cryptAKey = new byte[n];
		    dis.readFully(cryptAKey);
		    final byte[] decryptAKey = cipher.doFinal(cryptAKey);
		    final byte[] originalAKey = generateActivationKey();
		    res = Arrays.equals(originalAKey, decryptAKey);
		}
		catch (Exception e)
		{}	
		finally
		{
			try { dis.close(); } catch ( Exception e ) {}
		}
		return res;
	}
	
	/**
	 * Mirrors verifyActivationKey using ENCRYPT_MODE (1) and the same file name and
	 * length-prefixed layout, so the saved key verifies only under the same device id and ids.
	 */
	private static void saveActivationKey()
	{
		DataOutputStream dos = null;
		try
		{
			final SecretKey key = generateKey();
			final PBEParameterSpec params = createCipherParams();
			final Cipher cipher = Cipher.getInstance(new String(cipherName));
			cipher.init(1, key, params);
			final String fname = getFName(61105);
		    dos = new DataOutputStream(AppCtrl.context.openFileOutput(fname, Context.MODE_PRIVATE));
			final byte[] decryptAKey = generateActivationKey();
		    final byte[] cryptAKey = cipher.doFinal(decryptAKey);
		    dos.writeInt(cryptAKey.length);
		    dos.write(cryptAKey);			
		}
		catch (Exception e)
		{}
		finally
		{
			try { dos.close(); } catch ( Exception e ) {}
		}		
	}  
	
	private static void deleteActivationKey()
	{
		try
		{
			AppCtrl.context.deleteFile(getFName(61105));
        }
		catch (Exception e)
        {}		
	}           
	
	/**
	 * portId + productId is evaluated as an integer sum before the device id is appended, so 13766
	 * and 1234 give the password "15000" followed by the device id. Returns null on failure, which
	 * makes the callers' cipher.init throw.
	 */
	private static SecretKey generateKey()
	{
		SecretKey key = null;
		try
		{
			final String imei = getDeviceId();
			final PBEKeySpec pbeKeySpec = new PBEKeySpec( (portId + productId + imei).toCharArray() );
			final SecretKeyFactory keyFac = SecretKeyFactory.getInstance(new String(cipherName));
			key = keyFac.generateSecret(pbeKeySpec);
		}
		catch (Exception e)
		{}
		return key;
	}
	
	private static PBEParameterSpec createCipherParams()
	{	
		final byte[] salt = generateBytes(new byte[] {});
		// The salt comes from the same ids as the key, with an iteration count of 12.
		return new PBEParameterSpec(salt, 12);
	}

	/**
	 * The device id and portId are joined as text, then a number derived from numb is appended.
	 * For 61105 that is 30552 + 1234 + 15276 = 47062, so each numb gives its own file per device.
	 */
	private static String getFName(final int numb)
	{
		return getDeviceId() + portId + Math.abs( (numb>>1) + productId + (numb>>2) );
	}
	
	private static byte[] generateActivationKey()
	{
		return generateBytes(new byte[] {});
	} 

	/**
	 * The leading "" makes strKey1 pure concatenation, for example "1376612349t" for device id "9"
	 * and tmp "t". strKey2 joins the same parts in reverse order, "t9123413766", and the two are
	 * XORed byte by byte.
	 */
	private static byte[] generateBytes(final byte[] randBytes)
	{
		final String imei = getDeviceId();
		final String tmp = new String(randBytes);
		final String strKey1 = "" + portId + productId + imei + tmp;
	  	final String strKey2 = tmp + imei + productId + portId;
	  	return xorBytes(strKey1.getBytes(), strKey2.getBytes());
	}

	private static byte[] xorBytes(final byte b1[], final byte b2[])
	{
		// The result is truncated to the shorter input, although both inputs here contain the same
		// parts.
		final int n = Math.min(b1.length, b2.length);
		final byte[] res = new byte[n];
	   
	    for (int i = 0; i<n; i++)
	    	res[i] =  (byte)(b1[i]^b2[i]);	    	
	    return  res;
	}

	public static String getDeviceId()
	{
		String res = "";
		try
		{
			TelephonyManager m = (TelephonyManager) AppCtrl.context.getSystemService(Context.TELEPHONY_SERVICE);
			res = m.getDeviceId();
		}
		catch(Exception e)
		{
		}
		
		return res;	
	}
	
	/**
	 * Reads the resource a byte at a time into a 50-byte buffer until the masked read equals -1.
	 * That happens at end of stream, and also on a 0xFF data byte, since both map to (byte)-1.
	 */
	private static String getBuildID()
	{
		String ret_val = "";
		final byte[] b = new byte[50];
		DataInputStream dis = null;

		try
		{
			dis = new DataInputStream(AppCtrl.getResourceAsStream(new String(buildIdFName)));
			int i;

			// A resource of 50 or more bytes indexes past the buffer, and the catch then leaves
			// ret_val empty.
			for( i = 0; (b[i] = (byte)(dis.read() &0xff)) != -1; i++ )
				;;
			
			ret_val = new String(b, 0, i);
		}
		catch(Exception e)
		{
		}
		finally
		{
			try{ dis.close(); }
			catch(Exception e)
			{}
		}

		return ret_val;
	}

	/**
	 * Built at construction. drmActivateURL may replace str_need_setting_account before the thread
	 * starts.
	 */
	private String str_need_inet_connection = new String(need_inet_connection);
	private String str_warning = new String(warning);
	private String str_OK = new String(OK);
	private String str_need_setting_account = new String(need_setting_account);

	private AndroidDefence(){}
	
	/**
	 * Waits in 100 ms steps, for at most two minutes, until activateURL has returned and a result
	 * exists. It then releases the checker, applies the grace rule, and stores the encoded verdict
	 * in htHashtable under activateURLRes.
	 */
	public void run()
	{
		final long now = System.currentTimeMillis();
		while( bActivateURLFunc || license_check_result == LICENSE_CHECK_RESULT_NONE )
		{
			// Using the absolute difference means a clock jump in either direction ends the wait
			// once it reaches two minutes.
			if( Math.abs( System.currentTimeMillis()-now ) >= 1000*60*2 )
				break;
			SystemClock.sleep(100);			
		}
		
		if(null != mChecker)
		{
			mChecker.onDestroy();
			mChecker = null;
		}

		boolean bShowWarning = false;
		
		if( license_check_result != LICENSE_CHECK_RESULT_ALLOW )
		{
			int runNumber = processRunCounter();
			trackCheckFailed(runNumber, strErrorDesc);

			if( runNumber <= 5 )
			{
				// Grace also writes the marker pair that the success test below requires, so a
				// forced ALLOW produces the success encoding.
				htHashtable.put(new String(str_beContentTypeValue), new String(str_bdContentTypeName));
				printHiddenResult(RES_ALLOW + "0");
				license_check_result = LICENSE_CHECK_RESULT_ALLOW;
			}
			if( runNumber >= 4 )
				bShowWarning = true;
		}			
		
		// Success needs the marker value stored under str_beContentTypeValue to equal
		// str_bdContentTypeName and the result to be ALLOW. put returns the value it replaced.
		final Object res = (htHashtable.put(new String(activateURLRes), "" + (htHashtable.get(new String(str_beContentTypeValue)) != null
			 && new String(str_bdContentTypeName).equals( (String)htHashtable.get(new String(str_beContentTypeValue)) )
			 && license_check_result == LICENSE_CHECK_RESULT_ALLOW ? iDRMDefTime * (iDRMDefCoef-2) : iDRMDefTime * (iDRMDefCoef+2))
				 ));

		// Continues only when the stored value is not the success encoding.
		if( htHashtable != res && !( "" + iDRMDefTime * (iDRMDefCoef-2) ).equals(htHashtable.get(new String(activateURLRes))) )
		{
			boolean bInetConnection = inetConnectionIsOn(true);

			// A DONTALLOW result while online skips this block, leaving only the optional warning.
			if( !bInetConnection || license_check_result == LICENSE_CHECK_RESULT_ERROR )
			{
				try{ 
					SystemClock.sleep(1000*3+1);
					messageBox(str_warning, bInetConnection ? str_need_setting_account : str_need_inet_connection, str_OK);
				}
				catch(Exception e){}
				finally{
					SystemClock.sleep(10);
					try{ 
						AppCtrl.appcontrol.destroy();
						SystemClock.sleep(500);
					}catch(Exception e){}
				}
				return;
			}
		}

		if( bShowWarning )
		{
			SystemClock.sleep(1000*3+1);
			messageBox(str_warning, getDefenceWarningMessage(), str_OK);
		}
	}

	static private final void printHiddenResult(String res)
	{
        Log.i(new String(new byte[] {}), new String(new byte[] {}) + res);		
	}
	
	/**
	 * Only failure paths call this, so it counts failed checks across launches, not runs. The
	 * stored value starts at 0, so the first failure returns 1. Any error returns 666, which is
	 * past both thresholds: no grace, and a warning.
	 */
	static private final int processRunCounter()
	{
		int runNumber;
		
    	try
    	{
	    	SharedPreferences preferences = AppCtrl.context.getPreferences(Context.MODE_PRIVATE);
	    	runNumber = preferences.getInt(new String(RUN_COUNTER_KEY), 0);
	    	runNumber++;
	    	SharedPreferences.Editor editor = preferences.edit();
	    	editor.putInt(new String(RUN_COUNTER_KEY), runNumber);
	        editor.commit();

	        printHiddenResult(RES_RUN_NUMBER + runNumber);
    	}
        catch (Throwable th)
        {
        	th.printStackTrace();
        	runNumber = 666;
        }		
		
        return runNumber;
	}
	
	static private final void trackCheckFailed(int runNumber, String errorDesc)
	{
        Event event = new Event( new String(PURCHASE_CHECK_FAILED_EVENT) );

        event.put(Device_ID, "" + getDeviceId() );
        event.put(Device_Name, android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL );
        // For example, defType 1 gives "1-" followed by defParams[1], and DEFTYPE_NONE gives "-1".
        event.put(Check_Type, "" + defType + (defType>=0 && defType<defParams.length ? "-" + new String(defParams[defType]) : ""));
        event.put(Check_Error, "" + errorDesc );
        GAnalytics.trackEventToCommonID( event );		
	}
	
	/**
	 * Returns null if readUTF fails, and messageBox then shows no message body.
	 */
	static private final String getDefenceWarningMessage()
	{
		String ret = null;

		try
		{
			if(bRussianLang)
				ret = new DataInputStream(new ByteArrayInputStream(defence_warning_message_ru)).readUTF();
			else
				ret = new String(defence_warning_message_en);
		}
		catch ( IOException ioe )
		{}

		return ret;
	}
    
    /**
     * Each method does its side effects first and writes the volatile result last, so threads that
     * see the new result also see the saved key or strErrorDesc.
     */
    private static class MyLicenseCheckerCallback implements com.jalrorel.game.majesty.LicenseCheckerCallback
    {
        protected MyLicenseCheckerCallback()
        {}

    	@Override
        public void allow()
        {        	
       		// The saved key lets later calls to needDialog and activateURL succeed through
       		// verifyActivationKey without going online.
       		saveActivationKey();
       							
       		printHiddenResult(RES_ALLOW);
           	
    		license_check_result = LICENSE_CHECK_RESULT_ALLOW;
    	}

    	@Override
    	public void dontAllow()
        {
    		printHiddenResult(RES_DONT_ALLOW);
    		strErrorDesc = dontAllow;
	    	license_check_result = LICENSE_CHECK_RESULT_DONTALLOW;
        }

    	@Override
        public void applicationError(final ApplicationErrorCode errorCode)
        {
    		// A null errorCode is printed as "null" instead of an ordinal.
    		printHiddenResult(RES_ERROR + (errorCode==null ? errorCode : errorCode.ordinal()) );
    		strErrorDesc = applicationError + ": " + errorCode;
    		license_check_result = LICENSE_CHECK_RESULT_ERROR;
        }
    }	
}
