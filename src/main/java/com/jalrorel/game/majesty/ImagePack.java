package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds PNG images on demand from a pack of raw chunks. Each stored PLTE, tRNS and IDAT array
 * holds the chunk data followed by its 4-byte CRC. A chunk is written as a length field (array
 * length - 4), then its type, then the array.
 */
class ImagePack {

    private static final boolean DEBUG = false;

    /** PNG header bytes */
    final static byte[] baSygnatureIHDR = {(byte)0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A,
                                           0x00, 0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52,
                                           0x00, 0x00, 0x00, 0x0D, 0x00, 0x00, 0x00, 0x0D,
                                           0x08, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                           0x00};

    /** PNG footer bytes */
    final static byte[] baIEND = {0x00, 0x00, 0x00, 0x00, 0x49, 0x45, 0x4E, 0x44,
                                  (byte)0xAE, 0x42, 0x60, (byte)0x82};

    /** Fixed point (16.16) constants */
    private static final int fp1p2 = div(intToFP(1), intToFP(2));
    /**
     * In 16.16, 1/3 truncates to 21845 and 1/6 to 10922, so thirds and sixths are off by less than
     * one unit.
     */
    private static final int fp1p3 = div(intToFP(1), intToFP(3));
    private static final int fp1p6 = div(intToFP(1), intToFP(6));
    private static final int fp2p3 = div(intToFP(2), intToFP(3));
    private static final int fp1 = intToFP(1);
    private static final int fp2 = intToFP(2);
    private static final int fp6 = intToFP(6);
    private static final int fp60 = intToFP(60);
    private static final int fp120 = intToFP(120);
    private static final int fp240 = intToFP(240);
    private static final int fp360 = intToFP(360);

    /** PLTE chunk type, included into the palette CRC */
    private static final byte[] baPLTEChar = {'P', 'L', 'T', 'E'};
    
    public int imagesNum;
    private short[] saWidth, saHeihgt;
    private byte[] baPal;
    private byte[][] baIDAT;
    private byte[][] baPLTE, baTRNS;
    private byte[][] baPLTEmod;

    /**
     * Constructor - read data from inputstream and create image pack
     * @param in
     */
    ImagePack(InputStream in) {
        DataInputStream dis;
        try {
            // Pack layout, in order: a signature int, 4 version bytes, the palette count, and the
            // PLTE and tRNS arrays of each palette. Then the image count, one palette byte per
            // image, the width/height pairs, and one IDAT array per image. All counts and lengths
            // use readPackShort.
            dis = new DataInputStream(in);

            // first 4 bytes are the pack signature
            if (dis.readInt() != 0x4847494D) {
                // A wrong signature or version returns before baPLTEmod is set, leaving every
                // array null and imagesNum 0.
                return;
            }

            // next 4 bytes, version
            byte[] bVersion = new byte[4];
            dis.read(bVersion);
            // Only the last version byte is checked.
            if (bVersion[3] != 9) {
                return;
            }

            /*
             * Read palletts content and its headers from compressed stream
             */
            int paletNum = readPackShort(dis);
            baPLTE = new byte[paletNum][];
            baTRNS = new byte[paletNum][];
            for (int i = 0; i < paletNum; i++) {
                int n = readPackShort(dis);
                baPLTE[i] = new byte[n];
                dis.readFully(baPLTE[i]);

                n = readPackShort(dis);
                // A zero tRNS length leaves baTRNS[i] null, and getImage then writes no tRNS
                // chunk.
                if (n > 0) {
                    baTRNS[i] = new byte[n];
                    dis.readFully(baTRNS[i]);
                }
            }

            // Read image headers and number of it
            imagesNum = readPackShort(dis);
            // baPal is signed. A negative entry means the image has no palette and becomes RGBA
            // (colour type 6); any other value indexes baPLTE and baTRNS.
            baPal = new byte[imagesNum];
            saWidth = new short[imagesNum];
            saHeihgt = new short[imagesNum];
            baIDAT = new byte[imagesNum][];

            // let's read palette number mask, 1 byte per image
            dis.readFully(baPal);

            // let's read width & height of images, x,y,x,y,....
            for (int i = 0; i < imagesNum; i++) {
                // Packed values wider than 16 bits are cut to the short. getImage writes only
                // these 16 bits into the IHDR.
                saWidth[i] = (short) readPackShort(dis);
                saHeihgt[i] = (short) readPackShort(dis);
            }

            // read images content
            for (int i = 0; i < imagesNum; i++) {
                int n = readPackShort(dis);
                byte[] data = new byte[n];
                dis.readFully(data);
                baIDAT[i] = data;
            }
        } catch (IOException ioe) {
            // On a read error the arrays stay partly filled and the constructor still completes.
            ioe.printStackTrace();
        }

        // Shares the original palette arrays until setNewHSLPalette installs recolored copies.
        // baPLTE itself is never changed, so recolors never accumulate.
        baPLTEmod = baPLTE;
    }

    /**
     * Get image from pack, without any tranformations
     * @param idx - image index
     * @return created image object
     */
    Image getImage(int idx) {
        return getImage(idx, false);
    }

    /**
     * Build a PNG image from the pack, using the current (possibly recolored) pallete.
     *
     * @param idx - image index
     * @param hsl - not used
     * @return created image object
     */
    Image getImage(int idx, boolean hsl) {
        // hsl is ignored; the current baPLTEmod is always used.
        if (baIDAT == null || idx < 0 || idx >= baIDAT.length || baIDAT[idx] == null) {
            return null;
        }
        // PLTE chunk
        int idLenPLTE = 8;
        idLenPLTE += (baPal[idx] >= 0 && baPLTEmod[baPal[idx]] != null) ? baPLTEmod[baPal[idx]].length : 0;

        // tRNS chunk
        int idLenTRNS = 8;
        idLenTRNS += (baPal[idx] >= 0 && baTRNS[baPal[idx]] != null) ? baTRNS[baPal[idx]].length : 0;

        // IDAT chunk
        int idLenIDAT = 8;
        idLenIDAT += baIDAT[idx].length;

        // total image
        int iStart = 33;
        // Size is 33 for signature and IHDR, 8 + array length per chunk, and 12 for IEND. A
        // 52-byte PLTE (16 colours + CRC), a 20-byte tRNS and a 300-byte IDAT give 33 + 60 + 28 +
        // 308 + 12 = 441.
        int iEnd = iStart + idLenPLTE + idLenTRNS + idLenIDAT + 12;
        int bLen = iEnd;

        // prepare image buffer
        byte[] bData = new byte[bLen];

        // prepare IHDR data
        System.arraycopy(baSygnatureIHDR, 0, bData, 0, baSygnatureIHDR.length);
        // The template holds the signature (0..7), the IHDR length 13 and type (8..15), width
        // (16..19) and height (20..23). Bit depth 8, colour type, compression, filter and
        // interlace fill 24..28, and the CRC fills 29..32. Only the low two bytes of width and
        // height are set.
        bData[18] = (byte)((saWidth[idx]>>8)&0xFF);
        bData[19] = (byte)(saWidth[idx]&0xFF);
        bData[22] = (byte)((saHeihgt[idx]>>8)&0xFF);
        bData[23] = (byte)(saHeihgt[idx]&0xFF);
        // Colour type 6 is 8-bit RGBA with no palette; 3 is indexed.
        bData[25] = (byte) ((baPal[idx] < 0) ? 0x06 : 0x03);

        // The IHDR CRC covers the type plus 13 data bytes (17 bytes from offset 12). It must be
        // recomputed after width, height and colour type are patched.
        int crc = calculateCRC32(bData, 12, 17);
        bData[29] = (byte) ((crc >> 24) & 0xFF);
        bData[30] = (byte) ((crc >> 16) & 0xFF);
        bData[31] = (byte) ((crc >> 8) & 0xFF);
        bData[32] = (byte) ((crc) & 0xFF);

        int i = iStart;

        // RGBA images get neither PLTE nor tRNS.
        if (baPal[idx] >= 0) {

            // prepare PLTE data
            if (baPLTEmod[baPal[idx]] != null) {
                // The length field excludes the CRC stored at the end of the array.
                bData[i++] = (byte) ((baPLTEmod[baPal[idx]].length - 4 >> 24) & 0xFF);
                bData[i++] = (byte) ((baPLTEmod[baPal[idx]].length - 4 >> 16) & 0xFF);
                bData[i++] = (byte) ((baPLTEmod[baPal[idx]].length - 4 >> 8) & 0xFF);
                bData[i++] = (byte) ((baPLTEmod[baPal[idx]].length - 4) & 0xFF);
                bData[i++] = 'P';
                bData[i++] = 'L';
                bData[i++] = 'T';
                bData[i++] = 'E';
                System.arraycopy(baPLTEmod[baPal[idx]], 0, bData, i, baPLTEmod[baPal[idx]].length);
                i += baPLTEmod[baPal[idx]].length;
            }

            // prepare tRNS data
            if (baTRNS[baPal[idx]] != null) {
                bData[i++] = (byte) ((baTRNS[baPal[idx]].length - 4 >> 24) & 0xFF);
                bData[i++] = (byte) ((baTRNS[baPal[idx]].length - 4 >> 16) & 0xFF);
                bData[i++] = (byte) ((baTRNS[baPal[idx]].length - 4 >> 8) & 0xFF);
                bData[i++] = (byte) ((baTRNS[baPal[idx]].length - 4) & 0xFF);
                bData[i++] = 't';
                bData[i++] = 'R';
                bData[i++] = 'N';
                bData[i++] = 'S';
                System.arraycopy(baTRNS[baPal[idx]], 0, bData, i, baTRNS[baPal[idx]].length);
                i += baTRNS[baPal[idx]].length;
            }
        }

        // IDAT chunk
        bData[i++] = (byte) ((baIDAT[idx].length - 4 >> 24) & 0xFF);
        bData[i++] = (byte) ((baIDAT[idx].length - 4 >> 16) & 0xFF);
        bData[i++] = (byte) ((baIDAT[idx].length - 4 >> 8) & 0xFF);
        bData[i++] = (byte) ((baIDAT[idx].length - 4) & 0xFF);
        bData[i++] = 'I';
        bData[i++] = 'D';
        bData[i++] = 'A';
        bData[i++] = 'T';

        System.arraycopy(baIDAT[idx], 0, bData, i, baIDAT[idx].length);
        i += baIDAT[idx].length;

        // IEND chunk, right after the IDAT chunk
        System.arraycopy(baIEND, 0, bData, i, baIEND.length);

        // create image from the PNG data
        return Image.createImage(bData, 0, bData.length);
    }

    /**
     * Recolors every palette with the same parameters, always starting from the originals in
     * baPLTE. Only images created afterwards show the new colours; tRNS data stays as it is.
     */
    void setNewHSLPalette(int nSelPal, int nWeight, int nSaturation, boolean bIsSkinPalette) {
        baPLTEmod = new byte[baPLTE.length][];
        for (int i = 0; i < baPLTE.length; i++) {
            baPLTEmod[i] = paletteHSL(baPLTE[i], nSelPal, nWeight, nSaturation, bIsSkinPalette);
        }
    }

    /** Lazy implementaton of mod(x, 1) */
    private static int fpRange0to1(int x) {
        // Maps into [0, fp1]; fp1 itself is kept, not wrapped to 0. For example -0.25 becomes
        // 0.75.
        while (x < 0) {
            x += fp1;
        }
        while (x > fp1) {
            x -= fp1;
        }
        return x;
    }

    /**
     * One channel of HSL-to-RGB. temp is the channel's hue position in [0,1], temp2 the upper and
     * temp1 the lower bound. The value rises from temp1 over the first sixth, holds temp2 up to
     * one half, then falls back to temp1 by two thirds.
     */
    private static int getColorComponent(int temp, int temp2, int temp1) {
        if (temp < fp1p6) {
            return temp1 + mul(mul(temp2 - temp1, fp6), temp);
        }
        if (temp < fp1p2) {
            return temp2;
        }
        if (temp < fp2p3) {
            return temp1 + mul(mul((temp2 - temp1), fp6),
                    (fp2p3 - temp));
        } else {
            return temp1;
        }
    }

    /**
     *  Packed RGB variant,
     *      applied function {@code colorHSL(int r, int g, int b, int selPal, int weigth, int saturation, boolean isSkin)}
     */
    static int colorHSL(final int rgb, final int selPal, final int weigth, final int saturation, boolean isSkin) {
        // Each 0..255 channel becomes 0..1 in 16.16: 255 gives fp1, 128 gives 32896.
        final byte[] colorHSL = colorHSL(
                div((intToFP((rgb >> 16) & 0xFF)), intToFP(255)),
                div(intToFP((rgb >> 8) & 0xFF), intToFP(255)),
                div(intToFP(rgb & 0xFF), intToFP(255)),
                selPal, weigth, saturation, isSkin);
        int packColor = 0;
        // The returned bytes are signed, so values above 127 are brought back to 0..255 before
        // packing as 0xRRGGBB with no alpha.
        packColor |= (colorHSL[0] < 0 ? 256 + colorHSL[0] : colorHSL[0]) << 16;
        packColor |= (colorHSL[1] < 0 ? 256 + colorHSL[1] : colorHSL[1]) << 8;
        packColor |= (colorHSL[2] < 0 ? 256 + colorHSL[2] : colorHSL[2]);
        return packColor;
    }

    /**
     * Convert RGB color to HSL, change the color and convert it back
     * @param nRed  - red color component, fixed point 0..1
     * @param nGreen - green color component, fixed point 0..1
     * @param nBlue - blue color component, fixed point 0..1
     * @param nSelPal - hue shift in degrees (the new hue for the skin palette)
     * @param nChangeWeigth - change of original weight value, % (+-)
     * @param nChangeSat - change of original saturation value, % (+-)
     * @param bIsSkinPalette - if true, the hue is replaced instead of shifted
     * @return RGB color, packed into 3-byte array
     */
    static byte[] colorHSL(int nRed, int nGreen, int nBlue, final int nSelPal, int nChangeWeigth, int nChangeSat, final boolean bIsSkinPalette) {
        int nHue, nSat;
        byte[] bRGB = new byte[3];

        // calculate hsl map
        nHue = 0;
        nSat = 0;
        int temp, temp2;
        // get max value
        if (nGreen >= nRed && nGreen >= nBlue) {
            temp = nGreen;
        } else {
            temp = nRed;
        }
        if (nBlue >= nRed && nBlue >= nGreen) {
            temp = nBlue;
        }
        // get min value
        if (nGreen <= nRed && nGreen <= nBlue) {
            temp2 = nGreen;
        } else {
            temp2 = nRed;
        }
        if (nBlue <= nRed && nBlue <= nGreen) {
            temp2 = nBlue;
        }
        // get different values - if condition fails - then it is a shade of gray
        if (temp != temp2) {
            // values to decide which hekSide we are on
            final int temp1;
            // Cache 'R G B' range value
            int diff = temp - temp2;
            // Hue is in 16.16 degrees: 60 * (g - b) / (max - min), plus 0, 120 or 240 depending on
            // the max channel. When red is max but g < b the term is negative, and adding 360
            // lifts it into [300, 360). Red wins ties.
            if ((temp == nRed) && (nGreen >= nBlue)) {
                // hexaSide 0
                temp1 = mul(fp60, div(nGreen - nBlue, diff));
            } else {
                if ((temp == nRed) && (nGreen < nBlue)) {
                    // hexaSide 0
                    temp1 = mul(fp60, div(nGreen - nBlue, diff));
                    // hue.angle += 360;
                    nHue += fp360;
                } else {
                    if (temp == nGreen) {
                        // hexaSide 1
                        temp1 = mul(fp60, div(nBlue - nRed, diff));
                        // hue.angle += 120;
                        nHue += fp120;
                    } else {
                        if (temp == nBlue) {
                            // hexaSide 2
                            temp1 = mul(fp60, div(nRed - nGreen, diff));
                            // hue.angle += 240;
                            nHue += fp240;
                        } else {
                            // shouldn't reach here!!
                            temp1 = 0;
                        }
                    }
                }
            }
            // calculate total angle
            nHue += temp1;
        }

        // echo value of 'L'uminance
        int nHexagonSide = (temp + temp2) >> 1;
        // When max != min, L is below fp1, so neither divisor below can be zero.
        if (nHexagonSide != 0 && temp != temp2) {
            // For max 1.0 and min 0.5, L is 0.75 and S = 0.5 / (2 - 1.5) = 1.0.
            if (nHexagonSide <= fp1p2) {
                nSat = div((temp - temp2), nHexagonSide << 1);
            } else {
                nSat = div((temp - temp2), fp2 - (nHexagonSide << 1));
            }
        }
        /* ++ calculate new value */
        // new value for hue
        int h;
        // A normal palette shifts hue by nSelPal degrees; the skin palette sets hue to nSelPal.
        if (!bIsSkinPalette) {
            h = nHue + intToFP(nSelPal);
        } else {
            h = intToFP(nSelPal);
        }
        // make sure the angle always falls on range [0..360]

        while (h < 0) {
            h += fp360;
        }

        while (h > fp360) {
            h -= fp360;
        }

        // new value of luminance
        int l;
        // A negative percent scales L toward 0; a positive one moves it toward 1 by that share of
        // the gap. L 0.5 with +50 gives 0.75, with -50 gives 0.25. Percents within -100..100 keep
        // L in [0, 1].
        if (nChangeWeigth < 0) {
            l = nHexagonSide + ((nHexagonSide * nChangeWeigth) / 100);
        } else {
            l = nHexagonSide + (((fp1 - nHexagonSide) * nChangeWeigth) / 100);
        }

        // new value of saturation
        int s;
        if (!bIsSkinPalette) {
            if (nChangeSat < 0) {
                s = nSat + (nSat * nChangeSat) / 100;
            } else {
                s = nSat + (((fp1 - nSat) * nChangeSat) / 100);
            }
        } else {
            // skin palette: the saturation depends only on the change value
            int valPow2 = (nSat + (fp1 - nSat));
            s = valPow2 * nChangeSat / 200;
        }
        //------------------------------------------
        int temp_ = 0;
        int temp_2 = 0;
        // These are q (temp_2) and p (temp_) of HSL-to-RGB. q = L(1+S) below one half, else
        // L+S-LS; p = 2L - q.
        if (l < fp1p2) {
            temp_2 = mul(l, (fp1 + s));
        } else {
            temp_2 = (l + s) - mul(l, s);
        }
        temp_ = mul(fp2, l) - temp_2;

        /* -- calculate new value */

        int hueFraction = div(h, fp360); // angle/360
        int tr = fpRange0to1(hueFraction + fp1p3); // angle/360 + 1/3
        int tg = fpRange0to1(hueFraction);
        int tb = fpRange0to1(hueFraction - fp1p3); // angle/360 - 1/3

        // The component is multiplied by 255 and its integer part kept: fp1 gives 255, one half
        // gives 127. Results over 127 come out as negative bytes.
        bRGB[0] = (byte) (toInt(getColorComponent(tr, temp_2, temp_) * 255));
        bRGB[1] = (byte) (toInt(getColorComponent(tg, temp_2, temp_) * 255));
        bRGB[2] = (byte) (toInt(getColorComponent(tb, temp_2, temp_) * 255));

        return bRGB;
    }

    /**
     * Recolor the pallete, using HSL ajastments
     * Every 3 bytes of input array contain RGB value of single color,
     * the last 4 bytes hold the {@code PLTE} CRC32, which is recalculated.
     *
     * @param bPLTE - pallete data
     * @param nSelPal - hue shift in degrees (the new hue for the skin palette)
     * @param nChangeWeigth  - weight alter, +-% (0-100%)
     * @param nChangeSat - saturation alter, +-% (0-100%)
     * @param bIsSkinPalette - if true, then special colour treatment be done
     * @return recolored pallete data
     */
    public static byte[] paletteHSL(byte[] bPLTE, final int nSelPal, final int nChangeWeigth, final int nChangeSat, final boolean bIsSkinPalette) {
        // bPLTE must hold 3 bytes per colour followed by the 4-byte PLTE CRC. The copy has the
        // same length, and its CRC is recomputed over "PLTE" plus the new colours.
        byte[] bNewPlt = new byte[bPLTE.length];
        int colorR;
        int colorG;
        int colorB;

        final int pBLen = bPLTE.length - 4;
        for(int i = 0; i < pBLen;i += 3){
            colorR = div(intToFP(bPLTE[i] & 0xff), intToFP(0xff));
            colorG = div(intToFP(bPLTE[i + 1] & 0xff), intToFP(0xff));
            colorB = div(intToFP(bPLTE[i + 2] & 0xff), intToFP(0xff));
            final byte[] colorHSL = colorHSL(colorR, colorG, colorB, nSelPal, nChangeWeigth, nChangeSat, bIsSkinPalette);
            bNewPlt[i] = colorHSL[0];
            bNewPlt[i + 1] = colorHSL[1];
            bNewPlt[i + 2] = colorHSL[2];
        }
        int crc32PLTE = calculateCRC32PLTE(bNewPlt, 0, bNewPlt.length - 4);
        
        int offs = bNewPlt.length - 4;
        bNewPlt[offs] = (byte)(crc32PLTE >>> 24);
        bNewPlt[offs + 1] = (byte)(crc32PLTE >>> 16);
        bNewPlt[offs + 2] = (byte)(crc32PLTE >>> 8);
        bNewPlt[offs + 3] = (byte)crc32PLTE;
        
        return bNewPlt;
    }

    /** Calculate division using 16 bits for fraction part */
    static int div(int divided, int divisor) {
        // Computes divided * 65536 / divisor in 64 bits, e.g. div(fp1, intToFP(3)) = 21845. A zero
        // divisor throws ArithmeticException.
        long t = ((long)(divided) << 32) / divisor;
        return (int) (t >> 16);
    }

    /**
     * Read and repack short from data stream, from byte array
     * @param dis
     * @return
     * @throws IOException
     */
    static int readPackShort(DataInputStream dis) throws IOException {
        // Little-endian base-128 groups: a set high bit means another byte follows with the next 7
        // higher bits. Bytes 0x96 0x01 give 0x16 | (1 << 7) = 150.
        int n = dis.readByte();
        if ((n & 0x80) != 0) {
            n = (n & 0x7F) | (readPackShort(dis) << 7);
        }

        return n;
    }

    private static int[] crcTable; 
        
    private static final void makeCrcTable()
    {
        // Reflected CRC-32 table for polynomial 0xEDB88320, as PNG uses; built on first use.
        crcTable= new int[256]; 
        int i, j;
        for(i= 0; i < 256; i++)
        {
          int c= i;
          for (j= 0; j < 8; j++)
          {
            if ((c & 1) != 0)
              c = 0xedb88320 ^ (c >>> 1);
            else
              c >>>= 1;
          }
          
          crcTable[i]= c;
        }
    }
        
    private static final int calculateCRC32PLTE(byte[] buf, int offset, int sz)
    {
        if(crcTable == null)
            makeCrcTable();
        
        int crc= 0xFFFFFFFF; 
        int end= offset + sz;
        
        // i starts 4 before offset so the chunk type "PLTE" is hashed first, since PNG CRCs cover
        // type plus data. buf is read only from offset on.
        for(int i= offset - 4, j = 0; i < end; i++, j++)
        {
          if(i < offset)
              crc = crcTable[(baPLTEChar[j] ^ crc) & 0xff] ^ (crc >>> 8);
          else
              crc = crcTable[(buf[i] ^ crc) & 0xff] ^ (crc >>> 8);
        }

        return crc ^ 0xFFFFFFFF;
    }
    
    public static final int calculateCRC32(byte[] buffer, int offset, int sz)
    {                 
        if(crcTable == null)
            makeCrcTable();
        
        int crc= 0xFFFFFFFF; 
        int end= offset + sz;
        // Plain CRC-32 over buffer[offset, offset + sz).
        for(int i= offset; i < end; i++){
          crc = crcTable[(buffer[i] ^ crc) & 0xff] ^ (crc >>> 8);
        }
        return crc ^ 0xFFFFFFFF;
    }

    /** Convert integer to 16.16 fixed point */
    static int intToFP(int i) {
        return i << 16;
    }

    /** Multiply two 16.16 fixed point values */
    static int mul(int a, int b) {
        // The product is taken in 64 bits before shifting back, e.g. mul(fp2, fp1p2) = fp1.
        return (int) ((long) a * b >> 16);
    }

    /** Integer part of a 16.16 fixed point value */
    static int toInt(int fp) {
        // The arithmetic shift rounds negative values toward minus infinity.
        return fp >> 16;
    }
}
