/*
 * Holds the screenshot switches and a timestamp used to name and label saved screenshots. SetDate
 * must run before GetDateFname or GetDateLabel, since both derive their strings from the stored
 * timestamp; saving itself is delegated to Image.saveImage.
 */
package com.jalrorel.game.majesty.s1;

import android.os.Environment;

import com.jalrorel.game.majesty.Image;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveScreenShot {
	// //--------------------------------------------
	private static final boolean deviceCanSave = true ;
	public static boolean screenShotsOn = true;
	public static boolean enabled = true;
	private static String date;

	public SaveScreenShot() {}

	public static void SetDate() {
		// выберет отсюда дату и время
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy:HH-mm-ss");
		// получим текущую дату
		Date date = new Date();
		// сформируем строку для имени файла

		SaveScreenShot.date = formatter.format(date);
	}

	public static boolean storageIsPresent() {
		// True only when the external storage state is MEDIA_MOUNTED, meaning mounted with read
		// and write access.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String GetDateFname() {
		// Replaces the single ':' with '-', giving dd-MM-yyyy-HH-mm-ss for a file name.
		return date.replace(':', '-');
	}

	public static String GetDateLabel() {
		// Splits at the ':' into a date part and a time part, yielding a label of the form
		// dd.MM.yyyy HH:mm:ss.
		String[] data = date.split(":");
		data[0] = data[0].replace('-', '.');// дата
		data[1] = data[1].replace('-', ':');//время

		return data[0] + " " + data[1];
	}

	public static final boolean CanSave() {
		boolean res = false;
		// Saving is refused on level 17 and when screenShotsOn is off; otherwise enabled decides.
		if( Location.level != 17 && screenShotsOn)
			res = enabled;

		return res;
	}

	public static final boolean DeviceCanSave() {
		return enabled;
	}

	public static final String SaveImage(Image img, String dirName, String fileName) {
			return img.saveImage(dirName, fileName);
	}
}
