/*
 * Static helpers for saving screenshots. SetDate stamps the current time, and the getters reshape
 * that stamp into a file name or an on-screen label. CanSave gates saving on the flags and the
 * current level, and SaveImage hands the writing to the image.
 */
package com.jalrorel.game.majesty.s2;

import android.os.Environment;

import com.jalrorel.game.majesty.Image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveScreenShot
{
	public static boolean screenShotsOn = true;

	public static boolean enabled = true; // флаг выключателя
	// сохранение скриншетов в телефон

	private static String date ;

	private static final boolean deviceCanSave = true;

	/**
	 * Must run before GetDateFname or GetDateLabel, because date starts out null.
	 */
	public static void SetDate ()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy:HH-mm-ss");
		Date dateObj = new Date();
		date = formatter.format(dateObj);
	}

	public static boolean storageIsPresent()
	{
		String ext = Environment.getExternalStorageState();
		return ext.equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String GetDateFname ()
	{
		// Turns the single colon into a dash, giving dd-MM-yyyy-HH-mm-ss for file names.
		return date.replace(':', '-');
	}

	public static String GetDateLabel ()
	{
		// Splitting on the colon separates the day part from the time part, so the label comes out
		// as dd.MM.yyyy HH:mm:ss.
		String [] tmp = date.split(":"); // "17-10-2010:14-02-35"

		tmp[0] = tmp[0].replace('-', '.');
		tmp[1] = tmp[1].replace('-', ':');

		return tmp[0] + " " + tmp[1];
	}

	public static final boolean CanSave ()
	{
		// Level 17 and a cleared screenShotsOn each block saving before the enabled flag is
		// consulted.
		if( Location.level == 17 || !screenShotsOn ) return false;
		
		return enabled;
	}

	public static final boolean DeviceCanSave ()
	{
		return enabled;
	}

	public static final String SaveImage (Image img, String name, String fname)
	{
		return img.saveImage(name, fname);
	}
}
