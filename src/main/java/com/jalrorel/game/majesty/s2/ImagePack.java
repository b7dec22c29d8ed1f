/*
 * Loads a pack of palette-based images from a stream and, on request, rebuilds one entry as a
 * complete PNG-style byte array that is decoded by Image.createImage. The constructor fills
 * parallel arrays indexed by image id: a palette index, a width, a height and compressed pixel
 * data, plus the palettes and optional transparency blocks. getImage copies a fixed header
 * template, patches in the size and a fresh checksum, then appends the chosen palette,
 * transparency and pixel chunks and a fixed trailer. setNewHSLPalette swaps in recolored palettes
 * built with 16.16 fixed-point HSL math, and later getImage calls pick them up.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class ImagePack {
    //<editor-fold defaultstate="collapsed" desc="const">
    private final static boolean DEBUG = false;
    /**
     * Shared 256-entry CRC-32 lookup, built lazily on the first checksum call and reused by both
     * checksum methods afterwards.
     */
    private static int[] crcTable = null;
    /**
     * Fixed 33-byte header template that getImage copies to the start of every output. The copy
     * then gets new width bytes 18-19, height bytes 22-23, byte 25 and checksum bytes 29-32, and
     * the template itself is never modified.
     */
    static final byte[] baSygnatureIHDR = new byte[]{
        (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a,
        0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52,
        0, 0, 0, 13, 0, 0, 0, 13,
        8, 3, 0, 0, 0, 0, 0, 0,
        0};
    /**
     * Fixed 12-byte trailer appended unchanged after the pixel data of every image.
     */
    static final byte[] baIEND = new byte[]{
        0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
    /**
     * 16.16 fixed-point constants, where 1.0 is 65536: fractions of one serve as hue breakpoints,
     * and fp60 to fp360 are hue angles in degrees.
     */
    private static final int fp1p2 = div(intToFP(1), intToFP(2)),
            fp1p3 = div(intToFP(1), intToFP(3)),
            fp1p6 = div(intToFP(1), intToFP(6)),
            fp2p3 = div(intToFP(2), intToFP(3)),
            fp1 = intToFP(1),
            fp2 = intToFP(2),
            fp6 = intToFP(6),
            fp60 = intToFP(60),
            fp120 = intToFP(120),
            fp240 = intToFP(240),
            fp360 = intToFP(360);
    /**
     * Chunk type bytes fed into the palette checksum ahead of the palette data.
     */
    private static final byte[] baPLTEChar = new byte[]{0x50, 0x4C, 0x54, 0x45};
    //</editor-fold>
    private byte[][] baPLTE;
    /**
     * Per palette, the optional transparency block including its trailing 4 CRC bytes; null when
     * its stored length is 0.
     */
    private byte[][] baTRNS;
    public int imagesNum;
    /**
     * Palette index per image, read as signed bytes, so a stored byte of 128 or more is negative
     * and means the image has no palette.
     */
    private byte[] baPal;
    private short[] saWidth;
    private short[] saHeihgt;
    /**
     * Per image, the compressed pixel data followed by its 4 CRC bytes, copied unchanged into the
     * output.
     */
    private byte[][] baIDAT;
    /**
     * Palettes that getImage actually emits. They start as the same arrays as baPLTE, the
     * originals with trailing CRC bytes, and are replaced by recolored copies in setNewHSLPalette.
     */
    private byte[][] baPLTEmod;

    //<editor-fold defaultstate="collapsed" desc="create">
    ImagePack(final InputStream is) {
        try {
            final DataInputStream dis = new DataInputStream(is);
            //<editor-fold defaultstate="collapsed" desc="read header">
            int i = dis.readInt();
            //<editor-fold defaultstate="collapsed" desc="check fcc (0x4847494d)">
            if (i != 0x4847494D) {
                // Wrong magic number: returns before anything is allocated, so baIDAT stays null
                // and getImage yields null for every id.
                return;
            }
            //</editor-fold>
            final byte[] baVersion = new byte[4];
            // Only the last of the four version bytes is checked, and it must be 9.
            dis.read(baVersion);
            //<editor-fold defaultstate="collapsed" desc="check version (0x_0000009)">
            if (baVersion[3] != 9) {
                return;
            }
            //</editor-fold>
            //</editor-fold>
            int palettesNum = readPackShort(dis);
            // Each palette is a packed length plus that many bytes, followed by a packed
            // transparency length that may be 0.
            baPLTE = new byte[palettesNum][];
            baTRNS = new byte[palettesNum][];
            for (i = 0; i < palettesNum; i++) {
                int len = readPackShort(dis);
                baPLTE[i] = new byte[len];
                dis.readFully(baPLTE[i]);
                len = readPackShort(dis);
                if (len > 0) {
                    baTRNS[i] = new byte[len];
                    dis.readFully(baTRNS[i]);
                }
            }
            imagesNum = readPackShort(dis);
            // Image data comes in three passes in id order: one palette-index byte per image, then
            // width and height pairs, then length-prefixed pixel blocks.
            baPal = new byte[imagesNum];
            saWidth = new short[imagesNum];
            saHeihgt = new short[imagesNum];
            baIDAT = new byte[imagesNum][];
            dis.readFully(baPal);
            for (i = 0; i < imagesNum; i++) {
                // The short cast keeps the low 16 bits, which is all getImage writes into the
                // header.
                saWidth[i] = (short) readPackShort(dis);
                saHeihgt[i] = (short) readPackShort(dis);
            }
            for (i = 0; i < imagesNum; i++) {
                int len = readPackShort(dis);
                byte[] data = new byte[len];
                dis.readFully(data);
                baIDAT[i] = data;
            }
        } catch (IOException e) {
            // After a read error, entries not yet reached stay null, and getImage returns null for
            // any id whose pixel data was not read.
            e.printStackTrace();
        }
        // Runs after a full read or an IOException but not after the early returns; until
        // setNewHSLPalette is called, images use the original palettes.
        baPLTEmod = baPLTE;
    }
    //</editor-fold>

    Image getImage(final int id) {
        // Passes false for the second argument.
        return getImage(id, false);
    }

    /**
     * Builds an in-memory image file for id and decodes it; returns null when nothing was loaded,
     * when id is out of range or when its pixel data is missing.
     */
    Image getImage(final int id, final boolean dummy) {
        Image img;
        //<editor-fold defaultstate="collapsed" desc="check id">
        if (baIDAT == null || id < 0 || id >= baIDAT.length || baIDAT[id] == null) {
            img = null;
        } else
        //</editor-fold>
        {
            int i = 0;
            int plteSize;
            // Palette array size, including its trailing CRC; 0 when the image has no palette or
            // the slot is empty.
            if (baPal[id] >= 0 && baPLTEmod[baPal[id]] != null) {
                plteSize = baPLTEmod[baPal[id]].length;
            } else {
                plteSize = 0;
            }
            // Adds 4 length bytes and 4 type bytes for the palette chunk header.
            plteSize += 4 + 4;
            final int headerLength = baSygnatureIHDR.length + plteSize;
            i = headerLength;
            if (baPal[id] >= 0 && baTRNS[baPal[id]] != null) {
                i += baTRNS[baPal[id]].length;
            }
            // Adds the length and type bytes of the transparency chunk header.
            i += 4 + 4; // transparant
            // Example: a 52-byte palette, no transparency and 104 bytes of data give headerLength
            // 33+52+8 = 93, then i = 101, then 101+104+8+12 = 225.
            final int imageSize = i + baIDAT[id].length + 4 + 4 + baIEND.length;
            final byte[] baImage = new byte[imageSize];
            System.arraycopy(baSygnatureIHDR, 0, baImage, 0, baSygnatureIHDR.length);
            // Width and height are written big-endian; the template's upper size bytes stay 0.
            baImage[18] = (byte) ((saWidth[id] >> 8) & 0xFF);
            baImage[19] = (byte) ((saWidth[id]) & 0xFF);
            baImage[22] = (byte) ((saHeihgt[id] >> 8) & 0xFF);
            baImage[23] = (byte) ((saHeihgt[id]) & 0xFF);
            // Set to 3 for an image with a palette and to 6 for one without.
            baImage[25] = (byte) (((baPal[id] >= 0)) ? (byte) 3 : (byte) 6);
            // The checksum spans the 17 bytes at offsets 12 to 28, so it must be computed after
            // the size and byte-25 patches; it is stored big-endian at 29-32.
            final int crc32 = calculateCRC32(baImage, 12, 17);
            baImage[29] = (byte) ((crc32 >> 24) & 0xFF);
            baImage[30] = (byte) ((crc32 >> 16) & 0xFF);
            baImage[31] = (byte) ((crc32 >> 8) & 0xFF);
            baImage[32] = (byte) ((crc32) & 0xFF);
            // Chunks are appended from here, and pos tracks the write offset.
            int pos = baSygnatureIHDR.length;
            //<editor-fold defaultstate="collapsed" desc="plte">
            if (baPal[id] >= 0) {
                //<editor-fold defaultstate="collapsed" desc="plte">
                if (baPLTEmod[baPal[id]] != null) {
                    // The written length subtracts 4 because each stored array already ends with
                    // its own CRC, which is copied along with the data.
                    baImage[pos++] = (byte) (((baPLTEmod[baPal[id]].length - 4) >> 24) & 0xFF);
                    baImage[pos++] = (byte) (((baPLTEmod[baPal[id]].length - 4) >> 16) & 0xFF);
                    baImage[pos++] = (byte) (((baPLTEmod[baPal[id]].length - 4) >> 8) & 0xFF);
                    baImage[pos++] = (byte) (((baPLTEmod[baPal[id]].length - 4)) & 0xFF);
                    baImage[pos++] = (byte) (0x50);
                    baImage[pos++] = (byte) (0x4C);
                    baImage[pos++] = (byte) (0x54);
                    baImage[pos++] = (byte) (0x45);
                    System.arraycopy(baPLTEmod[baPal[id]], 0, baImage, pos, baPLTEmod[baPal[id]].length);
                    pos += baPLTEmod[baPal[id]].length;
                }
                //</editor-fold>
                //<editor-fold defaultstate="collapsed" desc="trns">
                if (baTRNS[baPal[id]] != null) {
                    // The transparency chunk follows the palette in the same layout, and only for
                    // images that have a palette.
                    baImage[pos++] = (byte) (((baTRNS[baPal[id]].length - 4) >> 24) & 0xFF);
                    baImage[pos++] = (byte) (((baTRNS[baPal[id]].length - 4) >> 16) & 0xFF);
                    baImage[pos++] = (byte) (((baTRNS[baPal[id]].length - 4) >> 8) & 0xFF);
                    baImage[pos++] = (byte) (((baTRNS[baPal[id]].length - 4)) & 0xFF);
                    baImage[pos++] = (byte) (0x74);
                    baImage[pos++] = (byte) (0x52);
                    baImage[pos++] = (byte) (0x4e);
                    baImage[pos++] = (byte) (0x53);
                    System.arraycopy(baTRNS[baPal[id]], 0, baImage, pos, baTRNS[baPal[id]].length);
                    pos += baTRNS[baPal[id]].length;
                }
                //</editor-fold>
            }
            //</editor-fold>
            baImage[pos++] = (byte) (((baIDAT[id].length - 4) >> 24) & 0xFF);
            baImage[pos++] = (byte) (((baIDAT[id].length - 4) >> 16) & 0xFF);
            baImage[pos++] = (byte) (((baIDAT[id].length - 4) >> 8) & 0xFF);
            baImage[pos++] = (byte) (((baIDAT[id].length - 4)) & 0xFF);
            baImage[pos++] = (byte) (0x49);
            baImage[pos++] = (byte) (0x44);
            baImage[pos++] = (byte) (0x41);
            baImage[pos++] = (byte) (0x54);
            System.arraycopy(baIDAT[id], 0, baImage, pos, baIDAT[id].length);
            pos += baIDAT[id].length;
            System.arraycopy(baIEND, 0, baImage, pos, baIEND.length);
            pos += baIEND.length;
            img = Image.createImage(baImage, 0, baImage.length);
        }
        return img;
    }

    /**
     * Recolors every palette starting from the untouched baPLTE, so repeated calls don't compound.
     * hParam is in degrees, and sParam and lParam are percentages. Needs palettes that were loaded
     * and hold at least their 4 CRC bytes.
     */
    void setNewHSLPalette(final int hParam, final int sParam, final int lParam, final boolean constH) {
        //<editor-fold defaultstate="collapsed" desc="build new palette">
        final int size = baPLTE.length;
        baPLTEmod = new byte[size][];
        for (int i = 0; i < baPLTE.length; i++) {
            baPLTEmod[i] = paletteHSL(baPLTE[i], hParam, sParam, lParam, constH);
        }
        //</editor-fold>
    }
    //<editor-fold defaultstate="collapsed" desc="crc calculate">

    private static final void makeCrcTable() {
//<editor-fold defaultstate="collapsed" desc="">
        int c;
        // Reflected CRC-32 table with polynomial 0xEDB88320: each entry is its index run through 8
        // right shifts, with the polynomial xored in whenever a set bit drops out.
        crcTable = new int[256];
        for (int n = 0; n < 256; n++) {
            c = n;
            for (int k = 0; k < 8; k++) {
                if ((c & 1) != 0) {
                    c = 0xedb88320 ^ (c >>> 1);
                } else {
                    c >>>= 1;
                }
            }
            crcTable[n] = c;
        }
//</editor-fold>
    }

    /**
     * CRC-32 over the palette chunk type bytes followed by _len bytes of _array from _startpos, so
     * the type bytes need not be stored in the array.
     */
    private static final int calculateCRC32PLTE(
            final byte[] _array, final int _startpos, final int _len) {
//<editor-fold defaultstate="collapsed" desc="">
        int n;
        //<editor-fold defaultstate="collapsed" desc="initialize crc table if needed">
        if (crcTable == null) {
            makeCrcTable();
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="update crc32 with the PLTE chunk type, then with data in the _array array, from _startpos to _startpos + _len - 1">
        int c = 0xffffffff;
        final int iEnd = _startpos + _len;
        int iPLTE;
        // n starts 4 below _startpos, and those 4 rounds read baPLTEChar instead of the array, so
        // a _startpos of 0 never indexes below zero.
        for (n = (_startpos - 4), iPLTE = 0;
                n < iEnd;
                n++, iPLTE++) {
            if (n < _startpos) {
                c = crcTable[(c ^ baPLTEChar[iPLTE]) & 0xff] ^ (c >>> 8);
            } else {
                c = crcTable[(c ^ _array[n]) & 0xff] ^ (c >>> 8);
            }
        }
        //</editor-fold>
        return (c ^ 0xffffffff);
//</editor-fold>
    }

    /**
     * Plain CRC-32 of _len bytes from _startpos; the register starts at all ones and the result is
     * inverted.
     */
    private static final int calculateCRC32(
            final byte[] _array, final int _startpos, final int _len) {
//<editor-fold defaultstate="collapsed" desc="">
        int n;
        //<editor-fold defaultstate="collapsed" desc="initialize crc table if needed">
        if (crcTable == null) {
            makeCrcTable();
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="update crc32 with data in the _array array, from _startpos to _startpos + _len - 1">
        int c = 0xffffffff;
        final int iEnd = _startpos + _len;
        for (n = _startpos;
                n < iEnd;
                n++) {
            c = crcTable[(c ^ _array[n]) & 0xff] ^ (c >>> 8);
        }
        //</editor-fold>
        return (c ^ 0xffffffff);
//</editor-fold>
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="HSL">
    private static int fpRange0to1(int tC) {
        //<editor-fold defaultstate="collapsed" desc="range 0 to 1">
        while (tC < 0) {
            // Wraps by whole turns into 0..1 inclusive, so 1.0 itself is kept; for example -0.25
            // becomes 0.75.
            tC += fp1;
        }
        while (tC > fp1) {
            tC -= fp1;
        }
        return tC;
        //</editor-fold>
    }

    /**
     * Channel helper for HSL to RGB: the result rises from p to q over [0,1/6), holds q until 1/2,
     * falls back to p by 2/3 and then stays p. Example: t = 1/12 gives p + (q-p)/2.
     */
    private static int getColorComponent(final int tC, final int q, final int p) {
        int iRet;
        //<editor-fold defaultstate="collapsed" desc="getColorComponent">
        if (tC < fp1p6) {
            iRet = p + mul(mul(q - p, fp6), tC);
        } else if ((tC >= fp1p6) && (tC < fp1p2)) {
            iRet = q;
        } else if ((tC >= fp1p2) && (tC < fp2p3)) {
            iRet = p + mul(mul(q - p, fp6), fp2p3 - tC);
        } else {
            iRet = p;
        }
        return iRet;
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="rgb3">
    static int colorHSL(int iColor, final int hParam, final int sParam, final int lParam, final boolean constH) {
        // Splits 0xRRGGBB into 0..1 fractions, recolors them through the fixed-point overload and
        // packs the result; bits above 24 are dropped.
        int iRet = 0;
        int r, g, b;
        //<editor-fold defaultstate="collapsed" desc="split color to RGB">
        r = div(intToFP((iColor >> 16) & 0xff), intToFP(255));
        g = div(intToFP((iColor >> 8) & 0xff), intToFP(255));
        b = div(intToFP((iColor) & 0xff), intToFP(255));
        //</editor-fold>
        final byte[] color = colorHSL(r, g, b, hParam, sParam, lParam, constH);
        // Result bytes are signed, so adding 256 restores 128..255; -1 becomes 255.
        if (color[0] < 0) {
            r = color[0] + 256;
        } else {
            r = color[0];
        }
        iRet |= r << 16;
        if (color[1] < 0) {
            g = color[1] + 256;
        } else {
            g = color[1];
        }
        iRet |= g << 8;
        if (color[2] < 0) {
            b = color[2] + 256;
        } else {
            b = color[2];
        }
        iRet |= b;
        return iRet;
    }

    /**
     * Converts fixed-point r, g and b in 0..1 into hue in degrees, saturation and lightness,
     * applies the adjustments and converts back to three bytes that hold 0..255 in signed form.
     */
    static byte[] colorHSL(final int r, final int g, final int b, final int hParam, final int sParam, final int lParam, final boolean constH) {
        final byte[] bRet = new byte[3];
        int max, min;
        int h = 0, s, l;
        //<editor-fold defaultstate="collapsed" desc="rgb2to hsl">
        max = r;
        min = r;
        // Later checks overwrite earlier ones, so when channels are equal the last matching
        // channel wins; equal red and blue both at max select blue.
        if (r >= g && r >= b) {
            max = r;
        }
        if (g >= r && g >= b) {
            max = g;
        }
        if (b >= r && b >= g) {
            max = b;
        }
        if (r <= g && r <= b) {
            min = r;
        }
        if (g <= r && g <= b) {
            min = g;
        }
        if (b <= r && b <= g) {
            min = b;
        }
        // compute hue
        if (max == min) {
            h = 0;
        } else if ((max == r) && (g >= b)) {
            // The channel holding the max picks the 0, 120 or 240 base. Example: r=1, g=0.5, b=0
            // gives 60*0.5 = 30 degrees.
            h = mul(fp60, div(g - b, max - min));
        } else if ((max == r) && (g < b)) {
            h = mul(fp60, div(g - b, max - min)) + fp360;
        } else if (max == g) {
            h = mul(fp60, div(b - r, max - min)) + fp120;
        } else if (max == b) {
            h = mul(fp60, div(r - g, max - min)) + fp240;
        }
        // Luminance is average of largest and smallest color components
        l = (max + min) >> 1;
        // now calculate the saturation
        if (l == 0 || max == min) {
            s = 0;
        } else {
            if (l <= fp1p2) {
                // Example: max 1 and min 0 give l = 0.5, so s = 1/(2*0.5) = 1.
                s = div(max - min, l << 1);
            } else if (l > fp1p2) {
                s = div(max - min, fp2 - (l << 1));
            } else {
                s = 0;
            }
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="hsl2rgb">
        if (!constH) {
            // When constH is false the hue is shifted by hParam degrees; when it is true the hue
            // is replaced, which gives every color the same hue.
            h += intToFP(hParam);
        } else {
            h = intToFP(hParam);
        }
        // Wraps the hue into 0..360 inclusive.
        while (h < 0) {
            h += fp360;
        }
        while (h > fp360) {
            h -= fp360;
        }
        // A negative percentage scales l toward 0 and a positive one scales it toward 1. Example:
        // l=0.4 and lParam=50 give 0.4 + 0.6*50/100 = 0.7.
        if (lParam < 0) {
            l = l + l * lParam / 100;
        } else {
            l = l + (fp1 - l) * lParam / 100;
        }
        if (!constH) {
            if (sParam < 0) {
                s = s + s * sParam / 100;
            } else {
                s = s + (fp1 - s) * sParam / 100;
            }
        } else {
            // s + (fp1 - s) equals fp1, so saturation becomes sParam/200 whatever the input;
            // sParam 100 gives 0.5.
            s = (s + (fp1 - s)) * sParam / 200;
        }
        int p, q, hk;
        int tR, tG, tB;
        // Inverse step: q = l*(1+s) below half lightness and l+s-l*s otherwise; then p = 2l-q.
        if (l < fp1p2) {
            s += fp1;
            q = mul(l, s);
        } else {
            q = l + s - mul(l, s);
        }
        p = mul(fp2, l) - q;
        // Turns the hue into a fraction of a turn; red, green and blue sample it a third of a turn
        // apart.
        hk = div(h, fp360);
        tR = fpRange0to1(hk + fp1p3);
        tG = fpRange0to1(hk);
        tB = fpRange0to1(hk - fp1p3);
        // Scaling by 255 and then toInt floors the value, so a component of 0.5 gives 127; the
        // byte cast stores values above 127 as negatives.
        bRet[0] = (byte) toInt(getColorComponent(tR, q, p) * 255);
        bRet[1] = (byte) toInt(getColorComponent(tG, q, p) * 255);
        bRet[2] = (byte) toInt(getColorComponent(tB, q, p) * 255);
        //</editor-fold>
        return bRet;
    }

    /**
     * Returns a recolored copy of an array of RGB triplets followed by 4 CRC bytes. Only the bytes
     * before the CRC are converted, and the checksum is rebuilt over the new colors so the chunk
     * matches.
     */
    private static byte[] paletteHSL(final byte[] palette, final int hParam, final int sParam, final int lParam, final boolean constH) {
        final byte[] bRet = new byte[palette.length];
        int r, g, b;
        final int size = palette.length - 4;
        for (int i = 0; i < size; i += 3) {
            r = div(intToFP(palette[i] & 0xff), intToFP(255));
            g = div(intToFP(palette[i + 1] & 0xff), intToFP(255));
            b = div(intToFP(palette[i + 2] & 0xff), intToFP(255));
            final byte[] color = colorHSL(r, g, b, hParam, sParam, lParam, constH);
            bRet[i] = color[0];
            bRet[i + 1] = color[1];
            bRet[i + 2] = color[2];
        }
        //<editor-fold defaultstate="collapsed" desc="recalculate crc">
        g = calculateCRC32PLTE(bRet, 0, size);
        // The new CRC goes big-endian into the last 4 bytes.
        bRet[size] = (byte) (g >>> 24);
        bRet[size + 1] = (byte) (g >>> 16);
        bRet[size + 2] = (byte) (g >>> 8);
        bRet[size + 3] = (byte) g;
        //</editor-fold>
        return bRet;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="math">
    static int mul(int x, int y) {
        // 16.16 product: the long holds the full intermediate before the shift back. Example:
        // mul(1.5, 2.0) = 3*2^32 >> 16 = 3.0.
        return (int) (((long) x * (long) y) >> 16);
    }

    static int div(int x, int y) {
        // Example: div(1.0, 2.0) = 2^48 / 2^17 = 2^31, and 2^31 >> 16 = 32768, which is 0.5. A
        // zero divisor throws ArithmeticException.
        return (int) (((long) x << 32) / (long) y >> 16);
    }

    static int toInt(int x) {
        // The arithmetic shift floors, so -0.5 becomes -1.
        return x >> 16;
    }

    static int intToFP(int x) {
        // Inputs beyond 32767 overflow the int.
        return x << 16;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="compress integer analog">
    /**
     * Compressed short and min char read
     */
    static int readPackShort(DataInputStream dis) throws IOException {
        int iRet = dis.readByte();
        if ((iRet & 0x80) != 0) {
            iRet &= 0x7f;
            iRet |= (readPackShort(dis) << 7);
        }
        return iRet;
    }
    //</editor-fold>
}
