package com.jalrorel.game.majesty;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP Graphics over an android.graphics.Canvas on a Bitmap: translation, a clip that setClip
 * replaces, anchors and the TRANS_* region transforms.
 */
public class Graphics {

    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR_ROT180 = 1;
    public static final int TRANS_MIRROR = 2;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_MIRROR_ROT270 = 4;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;
    public static final int TRANS_MIRROR_ROT90 = 7;

    /**
     * Colour and style of shapes and text.
     */
    protected Paint paint = new Paint();
    private final Paint imagePaint = new Paint();
    private final Matrix matrix = new Matrix();
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    private android.graphics.Canvas canvas = null;
    private int bitmapWidth, bitmapHeight;
    private int translateX, translateY;
    /**
     * The clip in bitmap coordinates, untranslated.
     */
    private int clipX, clipY, clipWidth, clipHeight;
    private Font font;

    public Graphics() {
    }

    Graphics(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Draws on the bitmap from now on, starting afresh: no translation, the whole bitmap as clip,
     * black, the default font.
     */
    void setBitmap(Bitmap bitmap) {
        canvas = new android.graphics.Canvas(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        translateX = translateY = 0;
        canvas.save();
        setClip(0, 0, bitmapWidth, bitmapHeight);
        setColor(0);
        font = Font.getDefaultFont();
    }

    public void setColor(int rgb) {
        paint.setColor(0xFF000000 | rgb);
    }

    public void setColor(int red, int green, int blue) {
        setColor((red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
    }

    public void setFont(Font font) {
        this.font = font != null ? font : Font.getDefaultFont();
    }

    public void translate(int x, int y) {
        translateX += x;
        translateY += y;
    }

    /**
     * Replaces the clip, whatever it was before.
     */
    public void setClip(int x, int y, int width, int height) {
        clipX = x + translateX;
        clipY = y + translateY;
        clipWidth = width;
        clipHeight = height;
        canvas.restore();
        canvas.save();
        canvas.clipRect(clipX, clipY, clipX + clipWidth, clipY + clipHeight);
    }

    /**
     * Narrows the clip to its intersection with the rectangle.
     */
    public void clipRect(int x, int y, int width, int height) {
        int left = Math.max(clipX, x + translateX);
        int top = Math.max(clipY, y + translateY);
        int right = Math.min(clipX + clipWidth, x + translateX + width);
        int bottom = Math.min(clipY + clipHeight, y + translateY + height);
        setClip(left - translateX, top - translateY, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    public int getClipX() {
        return clipX - translateX;
    }

    public int getClipY() {
        return clipY - translateY;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void fillRect(int x, int y, int width, int height) {
        if (width > 0 && height > 0) {
            x += translateX;
            y += translateY;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    /**
     * The outline covers width + 1 by height + 1 pixels.
     */
    public void drawRect(int x, int y, int width, int height) {
        if (width >= 0 && height >= 0) {
            fillRect(x, y, width + 1, 1);
            fillRect(x, y + height, width + 1, 1);
            fillRect(x, y, 1, height + 1);
            fillRect(x + width, y, 1, height + 1);
        }
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        x += translateX;
        y += translateY;
        paint.setStyle(Paint.Style.STROKE);
        dstRect.set(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f);
        canvas.drawRoundRect(dstRect, arcWidth / 2f, arcHeight / 2f, paint);
    }

    /**
     * Both end points are drawn.
     */
    public void drawLine(int x1, int y1, int x2, int y2) {
        float dx = translateX + 0.5f, dy = translateY + 0.5f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1 + dx, y1 + dy, x2 + dx, y2 + dy, paint);
        canvas.drawPoint(x2 + dx, y2 + dy, paint);
    }

    /**
     * The anchor names the point of the image at (x, y); 0 is TOP | LEFT.
     */
    public void drawImage(Image img, int x, int y, int anchor) {
        int width = img.bitmap.getWidth(), height = img.bitmap.getHeight();
        canvas.drawBitmap(img.bitmap, anchorX(x, width, anchor) + translateX,
                anchorY(y, height, anchor) + translateY, imagePaint);
    }

    /**
     * Draws the region of the image transformed (mirror first, then clockwise rotation, as
     * Utils.fillTransformMatrix builds it); the anchor applies to the transformed region.
     */
    public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
            int xDest, int yDest, int anchor) {
        Utils.fillTransformMatrix(matrix, transform, 0, 0);
        dstRect.set(0, 0, width, height);
        matrix.mapRect(dstRect);
        int turnedWidth = Math.round(dstRect.width()), turnedHeight = Math.round(dstRect.height());
        matrix.postTranslate(anchorX(xDest, turnedWidth, anchor) + translateX - Math.round(dstRect.left),
                anchorY(yDest, turnedHeight, anchor) + translateY - Math.round(dstRect.top));
        srcRect.set(xSrc, ySrc, xSrc + width, ySrc + height);
        dstRect.set(0, 0, width, height);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(src.bitmap, srcRect, dstRect, imagePaint);
        canvas.restore();
    }

    /**
     * Text anchors: TOP, BASELINE or BOTTOM with LEFT, HCENTER or RIGHT; 0 is TOP | LEFT.
     */
    public void drawString(String str, int x, int y, int anchor) {
        x = anchorX(x, font.stringWidth(str), anchor);
        if ((anchor & BASELINE) == 0) {
            y = anchorY(y, font.getHeight(), anchor) + font.baseline;
        }
        font.paint.setColor(paint.getColor());
        canvas.drawText(str, x + translateX, y + translateY, font.paint);
    }

    public void drawChar(char character, int x, int y, int anchor) {
        drawString(String.valueOf(character), x, y, anchor);
    }

    private static int anchorX(int x, int width, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - width / 2;
        }
        return (anchor & RIGHT) != 0 ? x - width : x;
    }

    private static int anchorY(int y, int height, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - height / 2;
        }
        return (anchor & (BOTTOM | BASELINE)) != 0 ? y - height : y;
    }
}
