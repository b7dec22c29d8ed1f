/*
 * Starts a license check with the given public key and turns each callback outcome into a case
 * number for s4eALicenseHandleResult, which only prints it. The checker is kept in a static field
 * because the callbacks use it to follow the licensing URL. Each callback returns early if the
 * activity is finishing.
 */
package com.jalrorel.game.majesty;

import android.app.Activity;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class Licenser {

	// placeholder salt, to be replaced by the application's own values
	private static final byte[] SALT = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	private static LicenseChecker mChecker;

	public static void s4eALicenseCheckAndroidMarket(String publicKey) {
		Activity context = AppCtrl.context;

		String deviceId = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID );

        // The policy's stored responses are keyed by this salt, the package name and the device
        // id.
        AESObfuscator obfuscator = new AESObfuscator(SALT, context.getPackageName(), deviceId);

        mChecker = new LicenseChecker(
            context, new ServerManagedPolicy(context,
            	obfuscator),
       		publicKey
       	);
		mChecker.checkAccess(new MyLicenseCheckerCallback());
	}

	private static class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		@Override
		public void allow(int reason) {
			if (AppCtrl.context.isFinishing()) {
				return;
			}
			s4eALicenseHandleResult(0);
		}

		@Override
		public void dontAllow(int reason) {
			Activity context = AppCtrl.context;
			if (context.isFinishing()) {
				return;
			}
			
			// Reason 256 is handled as an allow and reports case 0.
			if( reason == 256 ) {
				allow( reason );
				return;
			}

			// Any reason other than 291 sends the user to the licensing URL, closes the activity
			// and reports case 1; 291 only reports case 2.
			int caseNum;
			// 291 - retry
			if( reason != 291 ) {
				mChecker.followLastLicensingUrl(context);
				context.finish();
				caseNum = 1;
			} else {
				caseNum = 2;
			}

			s4eALicenseHandleResult(caseNum);
		}

		@Override
		public void applicationError(int reason) {
			Activity context = AppCtrl.context;
			if (context.isFinishing()) {
				return;
			}

			int caseNum;
			// Error reasons 1 to 6 map to cases 2 to 7 and anything else to 8; only reason 3 also
			// opens the licensing URL and finishes the activity.
			switch (reason) {
			case 1:
				caseNum = 2;
				break;
			case 2:
				caseNum = 3;
				break;
			case 3:
				mChecker.followLastLicensingUrl(context);
				context.finish();
				caseNum = 4;
				break;
			case 4:
				caseNum = 5;
				break;
			case 5:
				caseNum = 6;
				break;
			case 6:
				caseNum = 7;
				break;
			default:
				caseNum = 8;
			}

			s4eALicenseHandleResult(caseNum);
		};
	}

	public static void s4eALicenseHandleResult(int caseNum) {
		System.out.println("!!! LHR <"+caseNum+">");
	}
}
