package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Font;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Class containing images and nessesary info to draw fonts from
 * images
 */
public final class PackFont {
    private static final boolean DEBUG = false;

    private byte[][] baXYW; // array containing X,Y И W for each char
    private char[]   caFont; // String of already sorted chars
    private Image[]      iaImages; // array of images
    // for default font not image orientated
    public  boolean  fDefaultFont = false;
    /**
     * With a device font, glyphs carrying the chSym mark are still drawn from the images.
     */
    public  boolean  fWithIco = false;
    private int      defColor;
    private int      defHeight;
    private int      defSpace;
    private Font     defFont;
    private int      iFontHeight; // font height
    public  int      iFontSpace;  // space width in pixels


    /**
    * Switch font to a device font
    * @param fnt - font to set up
    * @param color - text color
    * @param face - font face
    * @param style - font style
    * @param size - font size
    */
    public static void initDefFont(PackFont fnt, int color, int face, int style, int size) {
        fnt.fDefaultFont      = true;
        fnt.defFont           = Font.getFont(face, style, size);
        fnt.defColor          = color;
        fnt.defSpace          = fnt.defFont.charWidth(' ');
        fnt.defHeight         = fnt.defFont.getHeight();
    }


    /**
    * Create image orientated font
    * @param fileNames  -  Set of fileNames to specific package (*.dat) + images (*.pak)
    * @param h          -  hue factor for color change
    * @param s          -  saturation factor for color change
    * @param l          -  luminocity factor for color change
    * @param colorize   -  decide to use colorize or not (true\false)
    * @param noadd      -  do not look for additional (*.dti) packages
    */
    static PackFont initFont(String fileNames, int h, int s, int l, boolean colorize, boolean noadd) {
        PackFont fontRet = new PackFont();

        Vector vImages = new Vector();
        Vector vXYW = new Vector();
        String sFont = "";

        InputStream is;

        int n = 0;
        boolean fExit = false;
        boolean fTryAdded = false;

        boolean is_I_Present = false;
        boolean is_i_Present = false;

        while (!fExit) {
            // Files are probed as name0.dat, name1.dat, ... until one is missing; then, unless
            // noadd, probing goes on with the same counter under .dti, so name0.dat and name1.dat
            // are followed by name2.dti. A second miss ends the loop.
            if (!fTryAdded)
                is = Main.getResourceAsStream(fileNames + n + ".dat");
            else
                is = Main.getResourceAsStream(fileNames + n + ".dti");

            if (is == null) {
                if (!fTryAdded && !noadd)
                    fTryAdded = true;
                else
                    fExit = true;
                continue;
            }

            int DataCount;
            byte baData[][];
            char chLetter[];
            int[] dimensions = new int[2];

            DataInputStream dis = new DataInputStream(is);

            try {
                // File layout: an unsigned count byte (0..255), then per glyph a two-byte char and
                // signed X offset, Y offset and width bytes, then one height byte.
                DataCount = (dis.readByte() & 0xFF);
                chLetter = new char[DataCount];

                dimensions[0] = DataCount;
                dimensions[1] = 3;
                // Same as new byte[DataCount][3]; row i holds X, Y and W for chLetter[i].
                baData = (byte[][])Array.newInstance( byte.class,dimensions );

                for (int i = 0; i < DataCount; i++) {

                    // Glyphs from the additional packages get the high byte forced to 0xFF, so
                    // they never collide with the base set; text reaches them with '_' followed by
                    // the low byte. Example: a stored 0x0041 becomes 0xFF41.
                    if (fTryAdded)
                        chLetter[i] = (char)(dis.readChar() | 0xff00 );
                    else
                        chLetter[i] = (char)dis.readChar();


                    // Only the first 'I' and the first 'i' are kept,
                    // later ones are disabled
                    if ( is_I_Present ) {
                        // A second copy would sort next to the first and shift every offset
                        // computed from engStartBig or engStartSmall; 0xFFFF sorts to the very end
                        // instead.
                        if ( chLetter[i] == 'I' )
                            chLetter[i] = 0xFFFF;
                    } else {
                        if ( chLetter[i] == 'I' )
                            is_I_Present = true;
                    }

                    if ( is_i_Present ) {
                        if ( chLetter[i] == 'i' )
                            chLetter[i] = 0xFFFF;
                    } else {
                        if ( chLetter[i] == 'i' )
                            is_i_Present = true;
                    }

                    baData[i][0] = dis.readByte();
                    baData[i][1] = dis.readByte();
                    baData[i][2] = dis.readByte();
                }

                // Every file overwrites the height, so the last file read decides it.
                fontRet.iFontHeight = dis.readByte();

                dis.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }


            is = Main.getResourceAsStream(fileNames + n + ".pak");
            // Image i of the pack belongs to record i of the .dat file, so the loop below keeps
            // the two indexes aligned.
            ImagePack ipImages = new ImagePack(is);

            // All-zero factors with colorize set leave the pack's palette untouched.
            if (h != 0 || s != 0 || l != 0 || !colorize)
                ipImages.setNewHSLPalette(h, s, l, colorize);

            for (int i = 0; i < DataCount; i++)
                if (chLetter[i] != ' ') {
                    sFont += chLetter[i];
                    vXYW.addElement(baData[i]);
                    vImages.addElement(ipImages.getImage(i));
                } else {
                    fontRet.iFontSpace = baData[i][2];
                }
            n++;
            try {
                 is.close();
            } catch (Exception ex) {
                ;
            }
         }    // of while


        // Init array of chars
        int fontSize = sFont.length();
        fontRet.caFont = new char[fontSize];
        sFont.getChars(0, fontSize, fontRet.caFont, 0);

        // Init array of Images
        fontRet.iaImages = new Image[vXYW.size()];
        vImages.copyInto(fontRet.iaImages);

        // Init array of X, Y and W
        fontRet.baXYW = new byte[vXYW.size()][];
        vXYW.copyInto(fontRet.baXYW);

        // Rearrange all our arrays in terms of ascending symbol char
        for (int i = 0; i < fontSize; i++) {
            char in_arg = fontRet.caFont[i];
            int j = i;
            for (int y = i + 1; y < fontSize; y++)
                if (in_arg > fontRet.caFont[y]) {
                    in_arg = fontRet.caFont[y];
                    j = y;
                }

            if (i != j) {
                char chTmp = fontRet.caFont[i];
                Image imgTmp = fontRet.iaImages[i];
                byte[] baTmp = fontRet.baXYW[i];

                fontRet.caFont[i] = fontRet.caFont[j];
                fontRet.iaImages[i] = fontRet.iaImages[j];
                fontRet.baXYW[i] = fontRet.baXYW[j];

                fontRet.caFont[j] = chTmp;
                fontRet.iaImages[j] = imgTmp;
                fontRet.baXYW[j] = baTmp;
            }

            // Position i is final once the swap is done, so the range bounds recorded here do not
            // move later. Characters disabled as 0xFFFF end up last.
            switch (fontRet.caFont[i]) {
                case '!' :
                    fontRet.miscStart = i;
                    break;
                case '@' :
                    fontRet.miscEnd = i;
                    break;
                case 'A' :
                    fontRet.engStartBig = i;
                    break;
                case 'Z' :
                    fontRet.engEndBig = i;
                    break;
                case 'a' :
                    fontRet.engStartSmall = i;
                    break;
                case 'z' :
                    fontRet.engEndSmall = i;
                    break;
                case 'А' :
                    fontRet.rusStartBig = i;
                    break;
                case 'Я' :
                    fontRet.rusEndBig = i;
                    break;
                case 'а' :
                    fontRet.rusStartSmall = i;
                    break;
                case 'я' :
                    fontRet.rusEndSmall = i;
                    break;
            }
        }

        return fontRet;
    }


    /**
    * Get font height in pixels
    * @return font height in pixels
    */
    public int getHeight() {
        return ((fDefaultFont)? defHeight : iFontHeight);
    }



    /**
     * -1 marks a range the font lacks; initFont sets these after sorting, and findCharIndex uses
     * them to jump straight to a glyph.
     */
    private int miscStart = -1;  // misc symbols from ! till @ (include numerals)
    private int miscEnd   = -1;
    private int engStartBig = -1; // english big symbols
    private int engEndBig   = -1;
    private int engStartSmall = -1; // english small symbols
    private int engEndSmall   = -1;
    private int rusStartBig = -1; // russian big symbols
    private int rusEndBig   = -1;
    private int rusStartSmall = -1; // russian small symbols
    private int rusEndSmall   = -1;
    /**
     * High-byte mark for glyphs loaded from .dti packages; text reaches them through '_'.
     */
    public static final int chSym = 0xff00;

    /**
    * Search font for symbol needed
    * @param ch requested character
    * @return index of the item inside array
    */
    private int findCharIndex(char ch) {
        // With a device font only glyphs marked by the 0xFF high byte are searched, and only when
        // fWithIco is set; everything else is left to the device font.
        if (fDefaultFont &&
            !(fWithIco && ((ch & chSym) == chSym)))
            return -1;

        int start = 0;
        int end = caFont.length - 1;

        if (miscStart != -1) {
            // The direct offset works only if every character from '!' to '@' is in the font
            // exactly once, so the sorted run has no gaps; the same holds for each range below.
            // Example: with miscStart 3, '#' maps to 3 + 2 = 5.
            if (ch >= '!' && ch <= '@')
                return miscStart + (ch - '!');
            else if (ch < '!')
                end = miscStart - 1;
            else
                start = miscEnd + 1;
        }


        if (engStartBig != -1) {
            if (ch >= 'A' && ch <= 'Z')
                return engStartBig + (ch - 'A');
            else if (ch < 'A')
                end = engStartBig - 1;
            else
                start = engEndBig + 1;
        }

        if (engStartSmall != -1) {
            if (ch >= 'a' && ch <= 'z')
                return engStartSmall + (ch - 'a');
            else if (ch < 'a')
                end = engStartSmall - 1;
            else
                start = engEndSmall + 1;
        }

        if (rusStartBig != -1) {
            if (ch >= 'А' && ch <= 'Я')
                return rusStartBig + (ch - 'А');
            else if (ch < 'А')
                end = rusStartBig - 1;
            else
                start = rusEndBig + 1;
        }

        if (rusStartSmall != -1) {
            if (ch >= 'а' && ch <= 'я')
                return rusStartSmall + (ch - 'а');
            else if (ch < 'а')
                end = rusStartSmall - 1;
            else
                start = rusEndSmall + 1;
        }


        // The narrowed window is empty, so the character cannot be in the font.
        if (start > end)
            return -1;


        // The halving loop below never tests the index at end, because the midpoint always falls
        // strictly between start and end, so a match on the last candidate has to be caught here
        // first.
        if ( caFont[end] == ch ) {
            start = end;
        }


        // The loop keeps any match inside [start, end] and stops when the two are adjacent; only
        // start is checked afterwards.
        while (end - start > 1) {
                int index = (end + start) >> 1;
            int curr = caFont[index];
            if (curr > ch)
                end = index;
            else if (curr < ch)
                start = index;
            else {
                end = start = index;
            }
        }

        return (ch == caFont[start])? start : -1;
    }

    /**
     * Width of string in pixels
     * @param sText text we measure
     * @return width of resulting text string
     */
    public int stringWidth(String sText) {
        // A pure device font measures the whole string itself.
        if (fDefaultFont && !fWithIco)
            return defFont.stringWidth(sText);

        int nRet = 0;
        int sLength = sText.length();
        int space   = (fDefaultFont)? defSpace : iFontSpace;

        char ch;
        for (int i = 0; i < sLength; i++) {
            ch = sText.charAt(i);

            if (ch == 32) {
                nRet += space;
                continue;
            }

            // '_' consumes the next character and looks it up with the 0xFF high byte, e.g. "_A"
            // gives 0xFF41; the '_' adds no width itself.
            if (ch == '_')
                ch = (char)(0xff00 | sText.charAt(++i));

            int num = findCharIndex(ch);

            if (num != -1)
                nRet += baXYW[num][2];
            else if (fDefaultFont) {
                nRet += defFont.charWidth(ch);
            }
        }

        return nRet;

    }



    /**
    * Draw string
    * @param gr - graphics sandbox
    * @param sText - string we draw
    * @param x - x coordinate
    * @param y - y coordinate
    * @param anch - text alignment (gravity)
    */
    public void drawString(Graphics gr, String sText, int x, int y, int anch) {
    // By default LEFT logic

        if (fDefaultFont) {
            // anchor bit 2 is replaced by the top anchor (0x10)
            if ((anch & 2) == 2)
                anch = ((anch & ~2) | 0x10);

            // In the device-font branch 0x40 lowers the anchor point by a quarter of the height
            // instead.
            if ((anch & 0x40) == 0x40)
                y += (getHeight() >> 2);

            try {
                gr.setFont(defFont);
                gr.setColor(0x000000);
                // The black copy is drawn first, one pixel down and right, so the coloured copy
                // ends up on top of its shadow.
                gr.drawString(sText, x + 1, y + 1, anch);
                gr.setColor(defColor);
                gr.drawString(sText, x, y, anch);
            } catch (Exception ex) {
                ;
            }
        } else {
            // Example: a text 11 pixels wide centred at x = 100 starts at 100 - 5 = 95.
            if ((anch & 1) == 1)
                x -= (stringWidth(sText) >> 1);
            if ((anch & 8) == 8)
                x -= stringWidth(sText);


            // Bit 0x40 raises the text by half the font height, 0x20 by the full height.
            if ((anch & 0x40) == 0x40)
                y -= (getHeight() >> 1);
            if ((anch & 0x20) == 0x20)
                y -= getHeight();
            int inc_x = x;
            char ch;
            int  i = (fDefaultFont)? defSpace : iFontSpace;

            for (int j = 0; j < sText.length(); j++) {

                ch = sText.charAt(j);

                if (ch == 32) // space
                    inc_x += i;

                if (ch == '_')
                    ch = (char)(0xff00 | sText.charAt(++j));

                int num = findCharIndex(ch);

                if (num != -1) {
                    // The X and Y bytes offset the glyph from the pen; only the width byte
                    // advances it.
                    gr.drawImage(iaImages[num],
                                baXYW[num][0] + inc_x,
                                baXYW[num][1] + y, 20);
                    inc_x += baXYW[num][2];
                }
            }
        }


    }


    // Buffer of glyph indexes found while measuring a line,
    // reused when the line is drawn
    static int[] buffer = new int[100];

    /**
     * Static, so shared by every PackFont: only one layout may use it at a time. buffInter is the
     * read or write position and buffEnd the count filled; glyphs past the 100th on one line are
     * looked up again while drawing.
     */
    static int buffInter;
    static int buffEnd;




    /**
     * '^' forces a line break in the rectangle layouts and in stringFragmentation, and is never
     * drawn.
     */
    static char endLineChar = '^';
    static String endLine = "" + endLineChar;

    /**
    * Draw text limited to inner/outer rectangle
    * @param gr - graphics sandbox
    * @param sText - string we draw
    * @param textYOffset - vertical text start position with respect to y
    * @param x - x coordinate
    * @param y - y coordinate
    * @param w - width
    * @param h - height
    * @param anch - text alignment (gravity)
    * @return height of resulting rectangle for text to be fully visible
    */
    public int drawTextInRect(Graphics gr,
                                String sText,
                                int textYOffset,
                                int x,
                                int y,
                                int w,
                                int h,
                                int anch) {


        // By default TOP + LEFT logic


        if (gr != null) {
            // Bit 2 centres vertically: the text is first measured with a null Graphics. Example:
            // h = 100 and a measured 40 give an offset of 30; taller text keeps the given offset.
            if ((anch & 2) == 2) {
                // This way we test WITHOUT drawing string
                int textHeight = drawTextInRect(null, sText, 0, x, y, w, h, anch);
                if (h > textHeight)
                    textYOffset = (h - textHeight) >> 1;
            }
        }
        int inc_x   = x,
            inc_y   = y + textYOffset,
            yBottom = y + h,
            currPos = 0,
            endLinePos = 0,
            maxPos = sText.length();


        boolean endChar = false;
        char ch;
        int  space  = (fDefaultFont)? defSpace : iFontSpace,
             height = (fDefaultFont)? defHeight : iFontHeight;



        // be sure to set proper font (coming from user)
        if (gr != null && fDefaultFont)
            gr.setFont(defFont);


        int i1,i;

        while (currPos < maxPos) {

            int currWidth,tmpX;
            buffInter = 0;// position in buffer
            buffEnd = 0;  // limit of buffered positions

            // endLinePos was left on the '^' of the previous line; step over it, and stop if that
            // was the last character.
            if (endChar) {
                endLinePos++;
                if (endLinePos >= maxPos)
                    break;
            }

            endChar = false;
            tmpX = currWidth = 0;

            currPos = endLinePos;

            boolean addedSymbol = false;
            // Lay out one line until the width is reached. endLinePos tracks the position after
            // the last space, which becomes the wrap point.
            for (i = endLinePos; tmpX < w && i < maxPos; i++) {

                int num;

                addedSymbol = false;

                ch = sText.charAt(i);


                // endLinePos now points one past the '^'; it is stepped back before drawing so the
                // '^' itself is excluded.
                if (ch == endLineChar) {
                    endChar = true;
                    endLinePos = ++i;
                    currWidth = tmpX;
                    break;
                }

                if (ch == 32) // space
                {
                    endLinePos = i + 1;
                    currWidth = (tmpX += space);

                    continue;
                }

                if (ch == '_') {
                    i++;
                    addedSymbol = true;
                    if (i >= 0 && i < maxPos)
                        ch = (char)(0xff00 | sText.charAt(i));
                }

                num = findCharIndex(ch);

                if (num != -1) {
                    // A glyph that would overflow w ends the line before it.
                    if (baXYW[num][2] + tmpX > w)
                        break;
                    tmpX += baXYW[num][2];
                } else if (fDefaultFont) {
                    int charW = defFont.charWidth(ch);
                    if (tmpX + charW > w)
                        break;
                    tmpX += charW;
                }


                // Every non-space character, found or not, takes one slot, in the same order the
                // draw loop reads them back.
                if (buffInter < buffer.length) {
                    buffer[buffInter] = num;
                    buffInter++;
                }
                addedSymbol = false;

            }
            i1 = i;

            // Break at the last character reached when the text ran out or no space was seen on
            // this line, so a word longer than w is split.
            if (i1 == maxPos || currPos == endLinePos) {
                if (addedSymbol)
                    i1--;
                endLinePos = i1;
                currWidth = tmpX;
            }
            buffEnd = buffInter;
            buffInter = 0;

            // Here we have our substring
            inc_x = x;

            // A trailing space at the wrap point is not counted when aligning.
            if (endLinePos - 1 >= 0 && endLinePos - 1 < maxPos)
                if (sText.charAt(endLinePos - 1) == ' ')
                    currWidth -= space;

            if ((anch & 1) == 1)
                inc_x += ((w - currWidth) >> 1);
            else if ((anch & 8) == 8)
                inc_x += (w - currWidth);


            // Step back onto the '^' so the draw loop stops before it; the next pass steps forward
            // again.
            if (endChar)
                endLinePos--;

            if (gr != null) {
                // Draw current line
                // Test for proper yBottom boundary test
                if (!fDefaultFont) {
                    // A line is drawn only when it overlaps the rectangle vertically; lines
                    // outside still advance inc_y, so a negative textYOffset scrolls the text.
                    if (iFontHeight + inc_y > y && inc_y < yBottom - 1) {
                        for (i = currPos; i < endLinePos; i++) {
                            ch = sText.charAt(i);

                            if (ch == 32) {
                                inc_x += space;
                            } else {

                                if (ch == '_')
                                    ch = (char)(0xff00 | sText.charAt(++i));

                                int num;

                                // Reuse the index found while measuring; lookup runs again only
                                // past the buffer's capacity.
                                if (buffInter < buffEnd) {
                                    num = buffer[buffInter];
                                    buffInter++;
                                } else {
                                    num = findCharIndex(ch);
                                }

                                if (num != -1) { // glyph from the image font
                                            gr.drawImage(iaImages[num],
                                                         baXYW[num][0] + inc_x,
                                                         baXYW[num][1] + inc_y,
                                                         20);
                                    inc_x += baXYW[num][2];
                                } else if (fDefaultFont) { // fallback to the device font
                                    gr.setColor(0x000000);
                                    gr.drawChar(ch,  inc_x + 1, inc_y + 1, 20);
                                    gr.setColor(defColor);
                                    gr.drawChar(ch,  inc_x, inc_y, 20);
                                    inc_x += defFont.charWidth(ch);
                                }
                            }
                        }
                    }
                } else {
                    if (inc_y + height > y && inc_y < yBottom - 1) { // test for proper yBottom boundary test

                        String s = sText.substring(currPos, endLinePos);
                        gr.setColor(0x000000);
                        gr.drawString(s,
                                              inc_x + 1,
                                              inc_y + 1,
                                              20);
                        gr.setColor(defColor);
                        gr.drawString(s,
                                              inc_x,
                                              inc_y,
                                              20);
                    }
                }
            }

            // Next line
            inc_y += height;

        }  // while


        // inc_y -> final y coordinate
        int textHeight = inc_y - textYOffset - y - ((endChar)? 0 : height);

        // Example: three lines of height 10 not ending in '^' give 30 - 10 = 20; empty text gives
        // minus one height and is clamped to 0.
        return ((textHeight < 0)? 0 : textHeight);
    }



    /**
    * Height of the text laid out in the rectangle, measured without drawing
    */
    public int getScrollTextH(String text, 
                                int x, 
                                int y, 
                                int w, 
                                int h, 
                                int anc) {

        // Measures only: a null Graphics makes drawTextInRect lay out lines without drawing.
        return drawTextInRect(null, text, 0, x, y, w, h, anc);       
    }


    /**
    * Draw text limited to inner/outer rectangle
    * @param gr - graphics sandbox
    * @param sText - string we draw
    * @param textYOffset - vertical text start position with respect to y
    * @param x - x coordinate
    * @param y - y coordinate
    * @param w - width
    * @param h - height
    * @param anch - text alignment (gravity)
    * @return height of resulting rectangle for text to be fully visible
    */
    public int drawTextInRectWithIco(Graphics gr,
                                            String sText,
                                            int textYOffset,
                                            int x,
                                            int y,
                                            int w,
                                            int h,
                                            int anch) {
        // By default TOP + LEFT logic
        if (fDefaultFont && !fWithIco)
            return 0;

        if (gr != null) {
            if ((anch & 2) == 2) {
                // This way we test WITHOUT drawing string
                int textHeight = drawTextInRect(null, sText, 0, x, y, w, h, anch);
                if (h > textHeight)
                    textYOffset = (h - textHeight) >> 1;
            }
        }
        int inc_x   = x,
            inc_y   = y + textYOffset,
            yBottom = y + h,
            currPos = 0,
            endLinePos = 0,
            maxPos = sText.length();


        boolean endChar = false;
        char ch;
        int  space  = (fDefaultFont)? defSpace : iFontSpace,
             height = (fDefaultFont)? defHeight : iFontHeight;



        // be sure to set proper font (coming from user)
        if (gr != null && fDefaultFont)
            gr.setFont(defFont);


        int i1,i;

        while (currPos < maxPos) {

            int currWidth,tmpX;
            buffInter = 0;// position in buffer
            buffEnd = 0;  // limit of buffered positions

            if (endChar) {
                endLinePos++;
                if (endLinePos >= maxPos)
                    break;
            }

            endChar = false;
            tmpX = currWidth = 0;

            currPos = endLinePos;

            boolean addedSymbol = false;
            for (i = endLinePos; tmpX < w && i < maxPos; i++) {

                int num;

                addedSymbol = false;
                ch = sText.charAt(i);

                if (ch == endLineChar) {
                    endChar = true;
                    endLinePos = ++i;
                    currWidth = tmpX;
                    break;
                }

                if (ch == 32) // space
                {
                    endLinePos = i + 1;
                    currWidth = (tmpX += space);

                    continue;
                }


                // '_' takes the next character with the 0xFF high byte; addedSymbol marks that two
                // characters were consumed.
                if (ch == '_') {
                    ch = (char)(0xff00 | sText.charAt(++i));
                    addedSymbol = true;
                }

                num = findCharIndex(ch);

                if (num != -1) {
                    if (baXYW[num][2] + tmpX > w)
                        break;
                    tmpX += baXYW[num][2];
                } else if (fDefaultFont) {
                    int charW=defFont.charWidth(ch);
                    if (tmpX + charW > w)
                        break;
                    tmpX += charW;
                }


                if (buffInter < buffer.length) {
                    buffer[buffInter] = num;
                    buffInter++;
                }

            }
            i1 = i;

            if (i1 == maxPos || currPos == endLinePos) {
                endLinePos = i1;
                if (addedSymbol)
                    i--;
                currWidth = tmpX;
            }
            buffEnd = buffInter;
            buffInter = 0;

            // Here we have our substring
            inc_x = x;

            // As above, a trailing space is left out of the alignment width.
            if (sText.charAt(endLinePos - 1) == 32)
        		currWidth -= space;

            if ((anch & 1) == 1)
                inc_x += ((w - currWidth) >> 1);
            else if ((anch & 8) == 8)
                inc_x += (w - currWidth);


            if (endChar)
                endLinePos--;

            if (gr != null)
                // Draw current line
                if (iFontHeight + inc_y > y) {
                    if (inc_y < yBottom - 1) { // test for proper yBottom boundary test
                        for (i = currPos; i < endLinePos; i++) {

                            ch = sText.charAt(i);

                            if (ch == 32)
                                inc_x += space;
                            else {


                                if (ch == '_')
                                    ch = (char)(0xff00 | sText.charAt(++i));


                                int num;

                                if (buffInter < buffEnd) {
                                    num = buffer[buffInter];
                                    buffInter++;
                                } else {
                                    num = findCharIndex(ch);
                                }

                                if (num != -1) { // glyph from the image font
                                    gr.drawImage(iaImages[num],
                                                 baXYW[num][0] + inc_x,
                                                 baXYW[num][1] + inc_y,
                                                 20);
                                    inc_x += baXYW[num][2];
                                } else if (fDefaultFont) { // fallback to the device font
                                    gr.setColor(0x000000);
                                    gr.drawChar(ch,  inc_x + 1, inc_y + 1, 20);
                                    gr.setColor(defColor);
                                    gr.drawChar(ch,  inc_x, inc_y, 20);
                                    inc_x += defFont.charWidth(ch);
                                }
                            }
                        }
                    }
                }


            // Next line
            inc_y += height;

        } // while

         // inc_y -> final y coordinate

        int textHeight = inc_y - textYOffset - y - ((endChar)? 0 : height);

        return ((textHeight < 0)? 0 : textHeight);
    }


    /**
     * Obtain String with replacement keys given in the source line
     * marked as follows : {0},{1},...{n}
     * @param label source string with replacement keys
     * @param parameters objects that will replace each found key
     */
    static String format(String label, Object[] parameters) {
        // Set when the previous character was a '{' that opens a key.
        boolean wasOpenBracket = false;
        StringBuffer result = new StringBuffer();
        int labelLen = label.length();
        for (int i = 0; i < labelLen; i++) {
            if (wasOpenBracket) {
                wasOpenBracket = false;
                int closeBreakerIndex = label.indexOf('}', i);
                if (closeBreakerIndex > -1) {
                    try {
                        // The text between '{' and '}' must parse as an int; e.g. "Gold: {0}" with
                        // {"5"} gives "Gold: 5". An index at or past parameters.length drops the
                        // key without output.
                        int objIndex = Integer.parseInt(label.substring(i, closeBreakerIndex));
                        // append the right parameter...
                        if (objIndex < parameters.length) {
                            result.append(parameters[objIndex]);
                        }
                        i = closeBreakerIndex;
                    } catch (Exception ex) {
                        // For a key that is not a number, e.g. "{x}", the '{' and this character
                        // are kept and copying resumes after it, so the rest of the key appears as
                        // written. A negative index throws on the array access and ends up here
                        // too.
                        result.append('{').append(label.charAt(i));
                    }
                } else {
                    result.append('{').append(label.charAt(i));
                }
            } else {
                if (label.charAt(i) == '{') {
                    int openBreakerIndex = label.indexOf('{', i + 1);
                    // A '{' followed by another '{' before the next '}' is copied literally; only
                    // the inner one opens a key.
                    if (openBreakerIndex > -1 && openBreakerIndex < label.indexOf('}', i)) {
                        result.append(label.charAt(i));
                    } else {
                        wasOpenBracket = true;
                    }
                } else {
                    result.append(label.charAt(i));
                }
            }
        }
        return result.toString();
    }


    /**
     * Fragmentation of string to array of smaller strings not longer
     * than specified length.
     * @param textToSplit string which must be splitted
     * @param textWidth maximum width of any fragment
     */
    Vector stringFragmentation(String textToSplit, int textWidth) {
        Vector lines;
        // Temp vars
        int lineStart,
            globalPos,
            lineEnd ;

        // lineEnd starts at -1 so the first line begins at 0; each line ends at a space or '^',
        // which is left out of both neighbouring lines. An empty string yields one empty line.
        lineEnd = -1;
        lines = new Vector();
        do {
            lineStart = lineEnd + 1;

            for (globalPos = lineEnd + 1;;) {
                // Locate next end
                int condLineEnd = textToSplit.indexOf(" ", globalPos);
                if (condLineEnd == -1)
                    condLineEnd = textToSplit.length();

                int endlPos = textToSplit.indexOf(endLine, globalPos);
                if (endlPos == -1)
                    endlPos = textToSplit.length();

                if (endlPos < condLineEnd)
                    condLineEnd = endlPos;

                String tmpStr = textToSplit.substring(lineStart, condLineEnd);
                // The candidate up to the next space or '^' no longer fits; the line ends at the
                // previous break, or, if there was none, takes the whole oversized word.
                if (stringWidth(tmpStr) > textWidth) {
                    if (lineEnd < lineStart) // single word too large for line
                        lineEnd = condLineEnd;
                    break;
                }
                if (condLineEnd == textToSplit.length()) {
                    lineEnd = condLineEnd;
                    break;
                }
                lineEnd = condLineEnd;
                globalPos = lineEnd + 1;
                // A '^' ends the line even if more words would fit.
                if (lineEnd == endlPos)
                    break;
            } //endfor

            if (lines != null)
                lines.addElement(textToSplit.substring(lineStart, lineEnd));
        }
        while (lineEnd < textToSplit.length());
        return lines;
    }

}
