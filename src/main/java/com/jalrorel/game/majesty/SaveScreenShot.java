/*
 * Static helpers for screenshots: SetDate stores the current time as text, and the name and label
 * getters reshape it, so SetDate must run before them.
 */
package com.jalrorel.game.majesty;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveScreenShot {
	public static final boolean enabled = false;
	private static final boolean deviceCanSave = true;
	public static boolean screenShotsOn = true;
	
	private static String date = null;
	
	public static void SetDate()
	{
		Date Now = new Date () ;
	    SimpleDateFormat formatter = new SimpleDateFormat ("dd-MM-yyyy:HH-mm-ss");
		date = formatter.format(Now);
	}
	
	public static boolean storageIsPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String GetDateFname()
	{
		// Pattern dd-MM-yyyy:HH-mm-ss becomes dd-MM-yyyy-HH-mm-ss, with no colon left for a file
		// name.
		return 	date.replace(':', '-');
	}
	
	public static String GetDateLabel()
	{
		// Splitting at the colon gives dd-MM-yyyy and HH-mm-ss, reshaped to dd.MM.yyyy HH:mm:ss.
		String []out = date.split(":");
		out[0] = out[0].replace('-', '.');
		out[1] = out[1].replace('-', ':');
		return out[0] + " " + out[1];  
	}
	
	public static final boolean CanSave()
	{
		int level = Location.level;
		return false;
	}
	
	public static final String SaveImage (Image im, String filename, String date)
	{
		return im.saveImage(filename, date);
	}
	
	public static final boolean DeviceCanSave()
	{
	    // With enabled false this returns false.
	    return enabled && deviceCanSave;
	}
}
