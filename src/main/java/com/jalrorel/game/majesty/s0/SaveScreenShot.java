/*
 * Keeps the timestamp and switches used when saving screenshots. SetDate must run before
 * GetDateFname or GetDateLabel, because date is null until it does.
 */
package com.jalrorel.game.majesty.s0;

import android.os.Environment;

import com.jalrorel.game.majesty.Image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveScreenShot
{
	private static String date;
	private static final boolean deviceCanSave = true;

	public static boolean screenShotsOn = true;
	public static boolean enabled = true;

	public static void SetDate()
	{
		SimpleDateFormat formatter = new SimpleDateFormat ("dd-MM-yyyy:HH-mm-ss");
		Date date = new Date();
		SaveScreenShot.date = formatter.format(date); 
	}

	public static boolean storageIsPresent() {
	    return Environment.getExternalStorageState().equals(
	        Environment.MEDIA_MOUNTED);
	}
	
	public static String GetDateFname()
	{
		// Gives dd-MM-yyyy-HH-mm-ss, with no colon left in the file name.
		return date.replace(':', '-');
	}

	public static String GetDateLabel()
	{
		// Splits at the colon between date and time: date dashes become dots and time dashes
		// become colons, giving dd.MM.yyyy HH:mm:ss.
		String ds[] = date.split(":");
		ds[0] = ds[0].replace('-', '.');
		ds[1] = ds[1].replace('-', ':');
		return ds[0] + " " + ds[1];
	}

	public static final boolean CanSave()
	{
		// && binds tighter than ?:, so this is false on level 17 or when screenShotsOn is off, and
		// otherwise equals enabled.
		return Location.level != 17 && screenShotsOn ? enabled : false;
	}		

	public static final boolean DeviceCanSave()
	{
		return enabled;
	}

    public static final String SaveImage(Image img, String dirName, String fileName)
	{
		return img.saveImage(dirName, fileName);
	}
}
