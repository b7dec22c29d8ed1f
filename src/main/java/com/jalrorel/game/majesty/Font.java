package com.jalrorel.game.majesty;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * MIDP Font over an Android Typeface at a pixel size. Graphics draws text with its paint.
 */
public class Font {

    public static final int FACE_SYSTEM = 0;
    public static final int FACE_MONOSPACE = 32;
    public static final int FACE_PROPORTIONAL = 64;

    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNDERLINED = 4;

    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_LARGE = 16;

    private static Font defaultFont = null;

    final Paint paint = new Paint();
    private final int height;
    /**
     * Distance from the top of a line to its baseline.
     */
    final int baseline;

    public Font(int face, int style, int pixelSize) {
        Typeface family = face == FACE_MONOSPACE ? Typeface.MONOSPACE
                : face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
        paint.setTypeface(Typeface.create(family, style & (STYLE_BOLD | STYLE_ITALIC)));
        paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
        paint.setTextSize(pixelSize);
        paint.setAntiAlias(true);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        baseline = -metrics.ascent;
        height = metrics.descent - metrics.ascent;
    }

    /**
     * The MIDP sizes are 12, 16 and 20 density-independent pixels.
     */
    public static Font getFont(int face, int style, int size) {
        int dip = size == SIZE_SMALL ? 12 : size == SIZE_LARGE ? 20 : 16;
        float density = AppCtrl.context != null ? AppCtrl.context.getResources().getDisplayMetrics().density : 1f;
        return new Font(face, style, Math.round(dip * density));
    }

    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = getFont(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
        }
        return defaultFont;
    }

    public int charWidth(char ch) {
        return stringWidth(String.valueOf(ch));
    }

    public int stringWidth(String str) {
        return Math.round(paint.measureText(str));
    }

    public int getHeight() {
        return height;
    }

    /**
     * Decodes modified UTF-8 bytes, as DataInputStream.readUTF reads them.
     */
    public static String UTFBytes2String(byte[] src, boolean preSize) {
        return Utils.utfBytes2String(src, preSize);
    }
}
