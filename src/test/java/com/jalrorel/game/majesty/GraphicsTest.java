package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, WHITE = 0xFFFFFFFF;

    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    @Test
    public void regionIsTransformedAndPlacedByItsAnchor() {
        Image src = Image.createRGBImage(new int[] {RED, BLUE}, 2, 1, true);
        Image dst = Image.createImage(4, 4);
        Graphics g = dst.getGraphics();
        // turned clockwise the 2x1 region is 1x2, red on top; its bottom right corner at (3, 3)
        g.drawRegion(src, 0, 0, 2, 1, Graphics.TRANS_ROT90, 3, 3, Graphics.BOTTOM | Graphics.RIGHT);
        assertEquals(RED, pixel(dst, 2, 1));
        assertEquals(BLUE, pixel(dst, 2, 2));
        g.drawRegion(src, 0, 0, 2, 1, Graphics.TRANS_MIRROR, 0, 0, Graphics.TOP | Graphics.LEFT);
        assertEquals(BLUE, pixel(dst, 0, 0));
        assertEquals(RED, pixel(dst, 1, 0));
        g.drawImage(src, 2, 3, Graphics.HCENTER | Graphics.VCENTER);
        assertEquals(RED, pixel(dst, 1, 3));
        assertEquals(BLUE, pixel(dst, 2, 3));
    }

    @Test
    public void setClipReplacesTheClipAndClipRectNarrowsIt() {
        Image dst = Image.createImage(4, 4);
        Graphics g = dst.getGraphics();
        g.translate(1, 1);
        g.setClip(-1, -1, 1, 1);
        g.setClip(1, 1, 2, 2);
        g.clipRect(0, 0, 2, 2);
        assertEquals(1, g.getClipX());
        assertEquals(1, g.getClipWidth());
        g.setColor(0xFF0000);
        g.fillRect(-1, -1, 4, 4);
        assertEquals(WHITE, pixel(dst, 0, 0));
        assertEquals(RED, pixel(dst, 2, 2));
        assertEquals(WHITE, pixel(dst, 3, 3));
    }

    @Test(expected = IOException.class)
    public void missingAssetThrowsIOException() throws IOException {
        GameTest.newActivity();
        Image.createImage("/no_such_image.png");
    }
}
