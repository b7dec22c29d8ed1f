package com.jalrorel.game.majesty;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MIDP Image over a Bitmap. Images made with a size are mutable and can be drawn on.
 */
public class Image {

    final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Decodes an asset; IOException when it is missing or not an image.
     */
    public static Image createImage(String name) throws IOException {
        InputStream in = AppCtrl.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + name);
            }
            return new Image(bitmap);
        } finally {
            in.close();
        }
    }

    /**
     * IllegalArgumentException when the bytes are not an image.
     */
    public static Image createImage(byte[] data, int offset, int length) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image");
        }
        return new Image(bitmap);
    }

    /**
     * A mutable image, white.
     */
    public static Image createImage(int width, int height) {
        Image image = createImageTr(width, height);
        image.bitmap.eraseColor(Color.WHITE);
        return image;
    }

    /**
     * A mutable image, transparent.
     */
    public static Image createImageTr(int width, int height) {
        return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * An image of ARGB pixels, row after row; without processAlpha every pixel is opaque.
     */
    public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
        if (!processAlpha) {
            int[] opaque = new int[width * height];
            for (int i = 0; i < opaque.length; i++) {
                opaque[i] = rgb[i] | 0xFF000000;
            }
            rgb = opaque;
        }
        return new Image(Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * A new Graphics drawing on this image; the image must be mutable.
     */
    public Graphics getGraphics() {
        return new Graphics(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }

    /**
     * Writes the image as PNG file fileName in folder folderName of the shared pictures folder.
     * Returns the file's path, or null when it could not be written.
     */
    public String saveImage(String folderName, String fileName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        File file = new File(folder, fileName);
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException exc) {
            return null;
        }
        return file.getPath();
    }
}
