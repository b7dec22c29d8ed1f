/*
 * Loads a bitmap font from numbered resource sets, each a .dat table of character codes with
 * per-glyph x and y offsets and advance widths plus a .pak image pack, then measures and draws
 * text with it. initFont must run first: it gathers glyphs from every set, then from .dti icon
 * sets whose codes are ORed with 0xFF00, sorts the three parallel arrays by code and records where
 * the punctuation, Latin and Cyrillic runs lie. findCharIndex turns a character into an array
 * index using those run positions and a binary search, and the packed-glyph paths of stringWidth,
 * drawString and the wrapping methods all go through it. initDefFont can switch an instance to a
 * system font, optionally keeping the packed icon glyphs. The wrapping methods share a static
 * buffer of glyph indices that is filled while a line is measured and read back while it is drawn.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Font;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * initFont fills the glyph arrays of an instance; initDefFont can then switch that instance to a
 * system font.
 */
public final class PackFont {

    // -----------------------------------------------

    private static final boolean DEBUG = false;

    // high byte that marks icon symbols (written in text as '_' + char)
    public static final int chSym = 65280;

    // -----------------------------------------------

    private int defColor;

    /**
     * Character codes of all glyphs except space, sorted ascending by initFont; index i here
     * matches index i in baXYW and iaImages.
     */
    private char[] caFont;
    /**
     * Per glyph: [0] x offset and [1] y offset added to the pen position when drawing, and [2] the
     * advance added to the pen afterwards; all are read as signed bytes, so each is -128 to 127.
     */
    private byte[][] baXYW;
    /**
     * Line height, read from the last byte of each .dat or .dti table, so the last set read
     * decides it.
     */
    private int iFontHeight;
    /**
     * Advance of a space; spaces are not stored as glyphs, and the width from the last space entry
     * read is kept.
     */
    public int iFontSpace;
    /**
     * Set by initDefFont; text then goes through defFont, and packed glyphs are consulted only for
     * icon codes when fWithIco is also set.
     */
    public boolean fDefaultFont = false;
    /**
     * With fDefaultFont, codes whose high byte is chSym are still looked up among the packed
     * glyphs, so icons can be mixed into system-font text.
     */
    public boolean fWithIco = false;
    private Font defFont;
    /**
     * Space width and line height of defFont, cached by initDefFont.
     */
    private int defSpace;
    private int defHeight;

    // -----------------------------------------------

    private Image[] iaImages;

    // glyph indices cached while measuring a line, reused while drawing it
    static int[] buffer = new int[100];
    /**
     * During a line scan this counts the cached entries; during drawing it is the next entry to
     * reuse.
     */
    static int buffInter;
    /**
     * Number of valid cached entries for the current line; glyphs past index 99 are never cached,
     * and drawing then falls back to findCharIndex.
     */
    static int buffEnd;

    // -----------------------------------------------
    // positions of the range boundaries in the sorted glyph array, -1 if absent

    private int miscStart = - 1;
    /**
     * Each pair marks a run of consecutive codes ('!' to '@', 'A' to 'Z', 'a' to 'z', U+0410 to
     * U+042F, U+0430 to U+044F) that findCharIndex indexes directly by offset from the run start.
     */
    private int miscEnd = - 1;
    private int engStartBig = - 1;
    private int engEndBig = - 1;
    private int engStartSmall = - 1;
    private int engEndSmall = - 1;
    private int rusStartBig = - 1;
    private int rusEndBig = - 1;
    private int rusStartSmall = - 1;
    private int rusEndSmall = - 1;

    // -----------------------------------------------

    static PackFont initFont( String sFontResName, int h, int s, int l, boolean colorize, boolean noadd )
    {
        // Reads the sets sFontResName + 0, + 1 and so on until one is missing; h, s and l recolour
        // each pack's palette, and noadd skips the .dti icon sets. A read error in any table
        // prints the stack trace and returns null instead of a partial font.
        PackFont fontRet = new PackFont();

        Vector vImages = new Vector();
        Vector vXYW = new Vector();

        // Codes of the non-space glyphs in reading order, parallel to vXYW and vImages.
        String sFont = "";

        int iDataCount;

        // n is not reset when the .dti phase starts, so icon tables continue the numbering: with
        // name f, f0.dat and f1.dat are followed by f2.dti, f3.dti and so on.
        int n = 0;
        boolean fExit = false;

        // set once no more .dat files are found; then the .dti files with icon symbols are read
        boolean fTryAdded = false;

        // only the first 'I' and 'i' are kept, later duplicates are disabled
        boolean is_I_Present = false;
        boolean is_i_Present = false;

        // ------------------------------------------------------------

        while ( ! fExit )
        {
            InputStream is;
            DataInputStream dis;

            if ( ! fTryAdded)
                is = Main.getResourceAsStream(sFontResName + n + ".dat");
            else
                is = Main.getResourceAsStream(sFontResName + n + ".dti");

            // The first missing resource ends the .dat phase; a missing .dti, or a missing .dat
            // when noadd is set, ends loading.
            if (is == null) {
                if (fTryAdded || noadd) fExit = true;
                else fTryAdded = true;

            } else {

                // Чтение DAT-файла
                dis = new DataInputStream(is);

                char[] letters;
                byte[][] baData;

                try {
                    // The count is an unsigned byte, so one set holds at most 255 glyphs.
                    iDataCount = dis.readByte() & 0xFF;

                    letters = new char[ iDataCount ];
                    baData = new byte[ iDataCount ][ 3 ]; // 0 - x, 1 - y, 2 - w

                    for (int i = 0; i < iDataCount; i ++) {

                        if (fTryAdded) {
                            // Icon codes get the same OR with 0xFF00 that '_' followed by a
                            // character receives in the text methods, so both sides produce equal
                            // codes.
                            letters [i] = (char) (dis.readChar() | 0xFF00);
                        } else {
                            letters[i] = dis.readChar();
                        }

                        // A second 'I' or 'i' in any later table becomes 0xFFFF, which sorts to
                        // the end, so lookups for the letter resolve to the first one read.
                        if (is_I_Present) {
                            if (letters[i] == 'I') {
                                letters[i] = 0xFFFF;
                            }
                        } else if (letters[i] == 'I') is_I_Present = true;

                        if (is_i_Present) {
                            if (letters[i] == 'i') {
                                letters[i] = 0xFFFF;
                            }
                        } else if (letters[i] == 'i') is_i_Present = true;

                        baData[i][0] = dis.readByte();
                        baData[i][1] = dis.readByte();
                        baData[i][2] = dis.readByte();
                    }

                    fontRet.iFontHeight = dis.readByte();

                    dis.close();
                } catch (Exception ex) { ex.printStackTrace(); return null; }

                // Чтение PAK-файла
                is = Main.getResourceAsStream( sFontResName + n + ".pak");
                // The pack shares the table's number and is opened for .dti sets too; its image i
                // belongs to table entry i.
                ImagePack imgPack = new ImagePack(is);
                // The palette is left unchanged only when h, s and l are all zero and colorize is
                // true.
                if ((h != 0) || (s != 0) || (l != 0) || !colorize)
                    imgPack.setNewHSLPalette(h, s, l, colorize);

                // ------------------------------------------------------------

                for (int i = 0; i < iDataCount; i++) {
                    // A space entry gets no glyph: its width becomes the space advance and its
                    // pack image is not kept.
                    if (letters[i] != ' ') {
                        sFont += letters[i];

                        vXYW.addElement(baData[i]);
                        vImages.addElement(imgPack.getImage(i));

                    } else {
                        fontRet.iFontSpace = baData[i][2];
                    }
                }

                n ++;

                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
        }

        // Выделяю память для символов и массивов
        fontRet.caFont = new char[ sFont.length() ];
        // Copy the gathered glyphs into the three parallel arrays; they stay in reading order
        // until the sort below.
        int iFSize = fontRet.caFont.length;
        sFont.getChars(0, iFSize, fontRet.caFont, 0);

        fontRet.iaImages = new Image[ vXYW.size() ];
        vImages.copyInto(fontRet.iaImages);                 // заносят изображения в массив

        fontRet.baXYW = new byte[ vXYW.size() ][];
        vXYW.copyInto(fontRet.baXYW);                       // заносятся координаты букв в массив

        // ------------------------------------------------------------
        // selection sort of the glyphs by char code
        // ------------------------------------------------------------

        for (int i = 0; i < iFSize; i ++) {
            // Each pass finds the smallest remaining code and swaps it into position i, moving its
            // image and metrics with it so the arrays stay parallel.
            char c1 = fontRet.caFont[i];
            int ind = i;
            for (int j = i + 1; j < iFSize; j ++) {
                if (c1 > fontRet.caFont[j]) {
                    c1 = fontRet.caFont[j];
                    ind = j;
                }
            }
            if (i != ind) {
                char ch1 = fontRet.caFont[i];
                Image img = fontRet.iaImages[i];
                byte[] b = fontRet.baXYW[i];

                fontRet.caFont[i] = fontRet.caFont[ind];
                fontRet.iaImages[i] = fontRet.iaImages[ind];
                fontRet.baXYW[i] = fontRet.baXYW[ind];

                fontRet.caFont[ind] = ch1;
                fontRet.iaImages[ind] = img;
                fontRet.baXYW[ind] = b;
            }

            // remember where the range boundaries lie in the sorted array
            switch(fontRet.caFont[i]) {
                // Position i is final once the swap is done, so recording i gives the boundary's
                // index in the sorted array; a code absent from the font leaves its field at -1.
                case '!': {
                    fontRet.miscStart = i;
                    break;
                }
                case '@': {
                    fontRet.miscEnd = i;
                    break;
                }

                case 'A': {
                    fontRet.engStartBig = i;
                    break;
                }
                case 'Z': {
                    fontRet.engEndBig = i;
                    break;
                }

                case 'a': {
                    fontRet.engStartSmall = i;
                    break;
                }
                case 'z': {
                    fontRet.engEndSmall = i;
                    break;
                }

                // U+0410 to U+042F are the Cyrillic capitals and U+0430 to U+044F the Cyrillic
                // small letters.
                case '\u0410': {
                    fontRet.rusStartBig = i;
                    break;
                }
                case '\u042f': {
                    fontRet.rusEndBig = i;
                    break;
                }

                case '\u0430': {
                    fontRet.rusStartSmall = i;
                    break;
                }
                case '\u044f': {
                    fontRet.rusEndSmall = i;
                    break;
                }

                default:
                    break;
            }
        }

        return fontRet;
    }

    // ------------------------------------------------------------
    // Uses the system font instead of the packed glyph images.
    // ------------------------------------------------------------

    public static void initDefFont(PackFont fnt, int color, int face, int style, int size) {
        // The glyph arrays from initFont are kept; findCharIndex still uses them for icon codes
        // when fWithIco is set.
        fnt.fDefaultFont = true;
        fnt.defFont = Font.getFont(face, style, size);
        fnt.defColor = color;
        fnt.defSpace = fnt.defFont.charWidth(' ');
        fnt.defHeight = fnt.defFont.getHeight();
    }

    // ------------------------------------------------------------

    public int getHeight() {
        if (fDefaultFont) {
            return defHeight;
        }

        return iFontHeight;
    }

    /**
     * Returns the sorted-array index of ch, or -1 when the font has no such glyph; in system-font
     * mode only icon codes with fWithIco are searched, and every other code gets -1.
     */
    private int findCharIndex( char ch )
    {
        if ( ( ! fDefaultFont ) || (ch & 0xFF00) == chSym && fWithIco ) {
            // the contiguous ranges are indexed directly, otherwise the search window is narrowed

            int start = 0;
            int end = caFont.length - 1;

            // A hit inside a run returns its start plus the offset, e.g. 'C' with 'A' at index 40
            // gives 42, which is correct only when every code of the run is in the font. A miss
            // moves the window to the side of the run where ch lies, and because the array is
            // sorted the window still holds ch if it exists.
            if (miscStart != -1) {
                if (ch >= '!' && ch <= '@') {
                    return miscStart + (ch - '!');
                } else if (ch < '!') {
                    end = miscStart - 1;
                } else {
                    start = miscEnd + 1;
                }
            }

            if (engStartBig != -1) {
                if (ch >= 'A' && ch <= 'Z') {
                    return engStartBig + (ch - 'A');
                } else if (ch < 'A') {
                    end = engStartBig - 1;
                } else {
                    start = engEndBig + 1;
                }
            }

            if (engStartSmall != -1) {
                if (ch >= 'a' && ch <= 'z') {
                    return engStartSmall + (ch - 'a');
                } else if (ch < 'a') {
                    end = engStartSmall - 1;
                } else {
                    start = engEndSmall + 1;
                }
            }

            if (rusStartBig != -1) {
                if (ch >= '\u0410' && ch <= '\u042f') {
                    return rusStartBig + (ch - '\u0410');
                } else if (ch < '\u0410') {
                    end = rusStartBig - 1;
                } else {
                    start = rusEndBig + 1;
                }
            }

            if (rusStartSmall != -1) {
                if (ch >= '\u0430' && ch <= '\u044f') {
                    return rusStartSmall + (ch - '\u0430');
                } else if (ch < '\u0430') {
                    end = rusStartSmall - 1;
                } else {
                    start = rusEndSmall + 1;
                }
            }

            // An empty window means no glyph can match, e.g. a code above U+044F when the small
            // Cyrillic run ends the array makes start equal the array length.
            if (start > end) {
                return -1;
            }

            // ------------------------------------------------------------
            // binary search
            // ------------------------------------------------------------

            if ( caFont[end] == ch ) start = end;

            // end is never chosen as a midpoint while start and end are more than one apart, so
            // the check above covers it. Example: window 0..3 holding 'b','d','f','h' and ch 'f':
            // midpoint 1 'd' moves start to 1, midpoint 2 'f' sets both ends to 2, and 2 is
            // returned.
            while ( ( end - start ) > 1 ) {
                int index = ( start + end ) >> 1;
                int curr = caFont[index];

                if (curr > ch) {
                    end = index;
                }
                else if (curr < ch) {
                    start = index;
                } else {
                    start = index;
                    end = index;
                }
            }

            return ch == caFont [ start ] ? start : -1;
        }

        return -1;
    }

    /**
     * Sums advances the same way drawString moves its pen: a space adds the space width, '_' joins
     * the next character into an icon code, and a character with no glyph adds the system font's
     * width in system-font mode or nothing otherwise. A '_' as the last character is measured as
     * itself.
     */
    public int stringWidth(String str)
    {
        int retWidth;

        // Without icons the system font measures the whole string, so '_' counts as an ordinary
        // character.
        if (fDefaultFont && !fWithIco) {
            return defFont.stringWidth(str);
        }

        retWidth = 0;

        int spc = fDefaultFont ? defSpace : iFontSpace;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt( i );

            if (ch == ' ') { retWidth += spc; continue; }

            if (ch == '_' && i + 1 < str.length()) {
                i ++;
                ch = (char) (str.charAt(i) | 0xFF00);
            }
            int num = findCharIndex(ch);
            if ( num != -1 ) {
                retWidth += baXYW[num][2];
            } else if(fDefaultFont) {
                retWidth += defFont.charWidth(ch);
            }
        }

        return retWidth;
    }

    // -----------------------------------------------

    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        // System-font mode draws the text once in black one pixel right and down, then in defColor
        // on top, and ignores exceptions from these calls; '_' pairs are drawn as typed here even
        // when fWithIco is set.
        if (fDefaultFont) {

            // 2 is replaced by 0x10
            if ((anchor & 2) == ( 2 ))
                anchor = (anchor & ~2) | 0x10;

            // Bit 0x40 moves y down by a quarter of the line height here, while the packed path
            // below moves it up by half.
            int i = anchor & 0x40;

            try {

                if (i == 0x40)
                    y += this.getHeight() >> 2;

                g.setFont(defFont);

                g.setColor(0x000000);
                g.drawString(text, x + 1, y + 1, anchor);

                g.setColor(defColor);
                g.drawString(text, x, y, anchor);
            } catch (Exception e) { }

            return;
        }

        int spc = fDefaultFont ? defSpace : iFontSpace;

        // -----------------------------------------------
        // horizontal alignment

        if ( ( anchor & 1 ) == 1 )
            x -= stringWidth(text) >> 1;

        // Right alignment subtracts the full text width, e.g. 60 moves x left by 60, while bit 1
        // above moves it by 30.
        if ( ( anchor & 8 ) == 8 )
            x -= stringWidth(text);

        // vertical alignment

        if ( ( anchor & 0x40 ) == 0x40 )
            y -= this.getHeight() >> 1;	// / 2

        // Bit 0x40 raises the text by half the line height and bit 0x20 by the full height.
        if ( ( anchor & 0x20 ) == 0x20 )
            y -= this.getHeight();

        // -----------------------------------------------

        int inc_x = x;

        int num;

        for (int i = 0; i < text.length(); i ++) {
            char ch = text.charAt(i);

            // A space is never a stored glyph, so findCharIndex returns -1 for it below and only
            // spc moves the pen.
            if (ch == ' ') inc_x += spc;

            if (ch == '_' && i + 1 < text.length()) {
                i ++;
                ch = (char) (text.charAt(i) | 0xFF00);
            }

            num = findCharIndex(ch);

            if ( num != -1 ) {
                // Each image is placed at its own x/y offset from the pen, and the pen then
                // advances by the glyph's width byte.
                g.drawImage(iaImages[num], baXYW[num][0] + inc_x, baXYW[num][1] + y, 20);

                inc_x += baXYW[num][2];
            }
        }
    }

    // -----------------------------------------------

    static char endLineChar = '^';
    /**
     * '^' in text forces a line break in the wrapping methods; endLine is its one-character string
     * form for indexOf.
     */
    static String endLine = "" + endLineChar;

    /**
     * Word-wraps text into width w, draws the lines that overlap the rectangle's vertical span and
     * returns the height of all lines; with g null nothing is drawn, which is how getScrollTextH
     * and the centring step measure. Lines break after spaces, at '^' markers, or inside a word
     * that alone is wider than w, and txtYOffset shifts every line.
     */
    public int drawTextInRect(Graphics g, String text, int txtYOffset, int x, int y, int w, int h, int anchor)
    {
        // vertical centering: the text is measured first
        if (g != null && (anchor & 2) == 2) {
            int hText = drawTextInRect(null, text, 0, x, y, w, h, anchor);
            if (h > hText)
                txtYOffset = (h - hText) >> 1;
        }

        // inc_y is the top of the current line; lines outside y to yBottom - 1 are still laid out
        // and counted, only not drawn.
        int inc_y = y + txtYOffset;
        int yBottom = y + h;
        int currPos = 0;
        int endLinePos = 0;
        int maxPos = text.length();

        int space = fDefaultFont ? defSpace : iFontSpace;
        int height = fDefaultFont ? defHeight : iFontHeight;

        if (g != null && fDefaultFont) g.setFont(defFont);

        boolean endChar = false;

        // currPos still holds the start of the line just laid out when this is tested, so after
        // the last line one more pass runs with nothing to draw and adds one more height, which
        // the final subtraction takes back.
        while ( currPos < maxPos ) {
            buffInter = 0;
            buffEnd = 0;

            // endLinePos was moved back onto the previous line's '^', so this steps past it; a '^'
            // as the last character ends the loop here without that extra pass.
            if (endChar) {
                endLinePos ++;                          // skip the end-of-line marker
                if (endLinePos >= maxPos) break;
            }
            endChar = false;
            int tmpX = 0;
            int lineWidth = tmpX;
            currPos = endLinePos;
            int i = endLinePos;
            boolean addedSymbol = false;
            char ch;
            int scanEnd;

            // find how much of the text fits into the line, caching the glyph indices
            while (true) {
                // Both width tests need tmpX > 0, so a line takes at least one glyph and a glyph
                // wider than w gets a line of its own instead of looping forever.
                if ((tmpX >= w && tmpX > 0) || i >= maxPos) {
                    scanEnd = i;
                    break;
                }
                addedSymbol = false;
                ch = text.charAt(i);
                if (ch == endLineChar) {
                    endChar = true;
                    i ++;
                    endLinePos = i;
                    lineWidth = tmpX;
                    scanEnd = i;
                    break;
                }
                if (ch == ' ') {
                    i ++;
                    endLinePos = i;                     // the line may be broken after a space
                    tmpX += space;
                    lineWidth = tmpX;
                    continue;
                }
                // A '_' at the very end leaves i at maxPos and ch as '_', which is then looked up
                // as itself.
                if (ch == '_') {
                    i ++;
                    addedSymbol = true;
                    if (i >= 0 && i < maxPos)
                        ch = (char) (text.charAt(i) | 0xFF00);
                }
                // A code with no glyph in packed mode adds no width but still gets a -1 cache
                // entry, keeping cache and drawing in step.
                int num = findCharIndex(ch);
                if (num != -1) {
                    // A glyph that would overflow a non-empty line ends the scan before it is cached or counted.
                    if (baXYW[num][2] + tmpX > w && tmpX > 0) {
                        scanEnd = i;
                        break;
                    }
                    tmpX += baXYW[num][2];
                } else if (fDefaultFont) {
                    int charW = defFont.charWidth(ch);
                    if (tmpX + charW > w && tmpX > 0) {
                        scanEnd = i;
                        break;
                    }
                    tmpX += charW;
                }
                // Only the first 100 glyphs of a line are cached; drawing looks the rest up again.
                if (buffInter < buffer.length) {
                    buffer[buffInter] = num;
                    buffInter++;
                }
                addedSymbol = false;
                i++;
            }

            // no break point found (or end of text): take everything scanned
            if ((scanEnd == maxPos) || (currPos == endLinePos)) {
                // When the scan stopped on an icon that did not fit, scanEnd points at the
                // character after '_', so endLinePos moves back onto the '_' and the next line
                // starts with the whole icon code. Example: 'ab_x' where only 'ab' fits gives
                // scanEnd 3 and endLinePos 2.
                i = scanEnd - 1;
                endLinePos = scanEnd;
                if (addedSymbol) endLinePos--;
                lineWidth = tmpX;
            }

            // Switch the cache from filling to reading: buffEnd keeps the count and buffInter
            // restarts at the first entry.
            buffEnd = buffInter;
            buffInter = 0;

            // trailing space is not counted for alignment
            if (endLinePos - 1 >= 0 && endLinePos - 1 < maxPos && text.charAt( endLinePos - 1 ) == ' ') {
                // Example: 'ab cd' broken after the space has endLinePos 3, so the space width
                // already in lineWidth is removed before aligning.
                lineWidth -= space;
            }

            int inc_x;
            // Each line is aligned by its own width, e.g. w 100 and lineWidth 60 with bit 1 start
            // the line at x + 20.
            if ( ( anchor & 1 ) == 1 ) {
                inc_x = x + ((w - lineWidth) >> 1);
            } else if ( ( anchor & 8 ) == 8 ) {
                inc_x = x + (w - lineWidth);
            } else {
                inc_x = x;
            }

            if (endChar) endLinePos --;                    // для конца строки вернуться на метку конца (^)

            if (g != null) {
                if ( !fDefaultFont ) {
                    // Only lines reaching below y and starting above yBottom - 1 are drawn; the
                    // others still advance inc_y, so the returned height counts them.
                    if ( (iFontHeight + inc_y > y) && (inc_y < (yBottom - 1)) ) {
                        for (i = currPos; i < endLinePos; i++) {

                            ch = text.charAt(i);

                            if (ch == ' ') {
                                inc_x += space;
                            } else {
                                if (ch == '_') {
                                    i ++;
                                    ch = (char) (text.charAt(i) | 0xFF00);
                                }

                                int num;
                                // Cached indices are used in the order the scan stored them, one
                                // per non-space character, so a line shortened to an earlier space
                                // simply leaves trailing entries unused.
                                if (buffInter < buffEnd) num = buffer[buffInter++];
                                else num = findCharIndex(ch);

                                if ( num != -1 )
                                {
                                    g.drawImage(iaImages[num], baXYW[num][0] + inc_x, baXYW[num][1] + inc_y, 20);
                                    inc_x += baXYW[num][2];
                                }
                                else if (fDefaultFont)
                                {
                                    g.setColor(0x000000);
                                    g.drawChar(ch, inc_x + 1, inc_y + 1, 20);

                                    g.setColor(defColor);
                                    g.drawChar(ch, inc_x, inc_y, 20);

                                    inc_x += defFont.charWidth(ch);
                                }
                            }
                        }
                    }
                } else if ( (inc_y + height > y) && (inc_y < (yBottom - 1)) ) {

                    // In system-font mode the line is drawn as one string with the same black
                    // shadow.
                    String str = text.substring(currPos, endLinePos);

                    g.setColor(0x000000);
                    g.drawString(str, inc_x + 1, inc_y + 1, 20);

                    g.setColor(defColor);
                    g.drawString(str, inc_x, inc_y, 20);
                }
            }

            inc_y += height;
        }

        // -----------------------------------------------

        int textHeight = inc_y - txtYOffset - y - (endChar ? 0 : height);

        // The result is line count times line height: 'ab' gives two heights after the extra pass
        // minus one, and 'ab^' gives one height with nothing subtracted. Empty text skips the loop
        // and yields minus one height, clamped to 0.
        return textHeight < 0 ? 0 : textHeight;
    }

    public int getScrollTextH(String text, final int x, final int y, final int w, final int h, int anchor)
    {
        // Height the text takes when wrapped to width w, without drawing; x, y, h and anchor do
        // not change the result.
        return drawTextInRect(null, text, 0, x, y, w, h, anchor);
    }

    /**
     * Wraps like drawTextInRect, but in system-font mode each character without a packed glyph is
     * drawn singly with a black shadow and defColor, so icon glyphs and system-font text share a
     * line. Returns 0 and does nothing when the system font is active without fWithIco; vertical
     * centring still measures through drawTextInRect.
     */
    public int drawTextInRectWithIco(Graphics g, String text, int txtYOffset, int x, int y, int w, int h, int anchor)
    {
        if ( ( ! fDefaultFont ) || fWithIco ) {
            // vertical centering: the text is measured first
            if (g != null && (anchor & 2) == 2) {
                int hText = drawTextInRect(null, text, 0, x, y, w, h, anchor);
                if (h > hText)
                    txtYOffset = (h - hText) >> 1;
            }

            int inc_y = y + txtYOffset;
            int yBottom = y + h;
            int currPos = 0;
            int endLinePos = 0;
            int maxPos = text.length();

            int space = fDefaultFont ? defSpace : iFontSpace;
            int height = fDefaultFont ? defHeight : iFontHeight;

            if (g != null && fDefaultFont) g.setFont(defFont);

            boolean endChar = false;

            while ( currPos < maxPos ) {
                buffInter = 0;
                buffEnd = 0;

                if (endChar) {
                    endLinePos ++;                      // skip the end-of-line marker
                    if (endLinePos >= maxPos) break;
                }
                endChar = false;
                int tmpX = 0;
                int lineWidth = tmpX;
                currPos = endLinePos;
                int i = endLinePos;
                boolean addedSymbol = false;
                char ch;
                int scanEnd;

                // find how much of the text fits into the line, caching the glyph indices
                while (true) {
                    if ((tmpX >= w && tmpX > 0) || i >= maxPos) {
                        scanEnd = i;
                        break;
                    }
                    addedSymbol = false;
                    ch = text.charAt(i);
                    if (ch == endLineChar) {
                        endChar = true;
                        i ++;
                        endLinePos = i;
                        lineWidth = tmpX;
                        scanEnd = i;
                        break;
                    }
                    if (ch == ' ') {
                        i ++;
                        endLinePos = i;                 // the line may be broken after a space
                        tmpX += space;
                        lineWidth = tmpX;
                        continue;
                    }
                    // Here '_' joins only a following character; a trailing '_' is looked up as
                    // itself.
                    if (ch == '_' && i + 1 < maxPos) {
                        i ++;
                        addedSymbol = true;
                        ch = (char) (text.charAt(i) | 0xFF00);
                    }
                    int num = findCharIndex(ch);
                    if (num != -1) {
                        if (baXYW[num][2] + tmpX > w && tmpX > 0) {
                            scanEnd = i;
                            break;
                        }
                        tmpX += baXYW[num][2];
                    } else if (fDefaultFont) {
                        int charW = defFont.charWidth(ch);
                        if (tmpX + charW > w && tmpX > 0) {
                            scanEnd = i;
                            break;
                        }
                        tmpX += charW;
                    }
                    if (buffInter < buffer.length) {
                        buffer[buffInter] = num;
                        buffInter++;
                    }
                    i++;
                }

                // no break point found (or end of text): take everything scanned
                if ((scanEnd == maxPos) || (currPos == endLinePos)) {
                    i = scanEnd - 1;
                    endLinePos = scanEnd;
                    if (addedSymbol) i--;
                    lineWidth = tmpX;
                }

                buffEnd = buffInter;
                buffInter = 0;

                // trailing space is not counted for alignment
                if (text.charAt( endLinePos - 1 ) == ' ') {
                    lineWidth -= space;
                }

                int inc_x;
                if ( ( anchor & 1 ) == 1 ) {
                    inc_x = x + ((w - lineWidth) >> 1);
                } else if ( ( anchor & 8 ) == 8 ) {
                    inc_x = x + (w - lineWidth);
                } else {
                    inc_x = x;
                }

                if (endChar) endLinePos --;                // для конца строки вернуться на метку конца (^)

                if ( (g != null) && (iFontHeight + inc_y > y) && (inc_y < (yBottom - 1)) ) {
                    for (i = currPos; i < endLinePos; i++) {

                        ch = text.charAt(i);

                        if (ch == ' ') {
                            inc_x += space;
                        } else {
                            if (ch == '_' && i + 1 < maxPos) {
                                i ++;
                                ch = (char) (text.charAt(i) | 0xFF00);
                            }

                            int num;
                            if (buffInter < buffEnd) num = buffer[buffInter++];
                            else num = findCharIndex(ch);

                            if ( num != -1 )
                            {
                                g.drawImage(iaImages[num], baXYW[num][0] + inc_x, baXYW[num][1] + inc_y, 20);
                                inc_x += baXYW[num][2];
                            }
                            else if (fDefaultFont)
                            {
                                // A code with no packed glyph, such as ordinary text in
                                // system-font mode, is drawn as one character with a black shadow
                                // one pixel right and down, and the pen advances by the system
                                // font's width.
                                g.setColor(0x000000);
                                g.drawChar(ch, inc_x + 1, inc_y + 1, 20);

                                g.setColor(defColor);
                                g.drawChar(ch, inc_x, inc_y, 20);

                                inc_x += defFont.charWidth(ch);
                            }
                        }
                    }
                }

                inc_y += height;
            }

            // Line count times height, as in drawTextInRect, including the extra pass after the
            // last line.
            int textHeight = inc_y - txtYOffset - y - (endChar ? 0 : height);

            return textHeight < 0 ? 0 : textHeight;
        }

        return 0;
    }

    // -----------------------------------------------

    // replaces {n} in the text with args[n]
    static String format(String text, Object[] args) {
        // is marks that the previous character was an opening '{'; the text up to the next '}' is
        // parsed as an index into args. Example: 'a{0}b' with args {"X"} gives 'aXb'. An index at
        // or past args.length drops the placeholder, and text that does not parse, as in '{x}', is
        // copied unchanged.
        boolean is = false;
        StringBuffer result = new StringBuffer();
        int length = text.length();
        for (int i = 0; i < length; i++) {
         	if (is) {
				is = false;
				int pos = text.indexOf('}', i);
				if (pos > -1)
					try {
						int id = Integer.parseInt(text.substring(i, pos));
						if (id < args.length) result.append(args[id]);
						// Jump to the '}' so the loop step moves past it and it is not copied.
						i = pos;
					} catch (Exception e) {
						result.append('{').append(text.charAt(i));
					}
				else result.append('{').append(text.charAt(i));
            } else if (text.charAt(i) == '{') {
                // When another '{' comes before the next '}', this one is copied literally and the
                // later one starts the placeholder, so '{{0}' becomes '{' followed by args[0].
                int pos1 = text.indexOf('{', i + 1);
                if (pos1 > -1 && pos1 < (text.indexOf('}', i))) {
                	result.append(text.charAt(i));
                } else is = true;
            } else result.append(text.charAt(i));
        }
        return result.toString();
    }

    // -----------------------------------------------

    // splits the text into lines no wider than w, breaking at spaces and end-of-line markers
    Vector stringFragmentation(final String s, final int w)
    {
        // lineEnd is the index of the separator that ended the previous line, so each line starts
        // just after it and the space or '^' itself is left out of every piece.
        int lineEnd = -1;
        Vector vStrings = new Vector();
        do {
            int lineStart = lineEnd + 1;
            int endlPos;
            do {
                // Each step extends the line to the nearer of the next space and the next '^',
                // measured from lineStart; the inner loop stops at a '^', so the marker forces a
                // break.
                int condLineEnd = s.indexOf(" ", lineEnd + 1);
                if (condLineEnd == -1) condLineEnd = s.length();
                endlPos = s.indexOf(PackFont.endLine, lineEnd + 1);
                if (endlPos == -1) endlPos = s.length();
                if (endlPos < condLineEnd) condLineEnd = endlPos;
                int iWidth = stringWidth(s.substring(lineStart, condLineEnd));

                // A candidate that is too wide ends the line at the last end that fitted; if none
                // fitted yet, the over-wide word is taken whole. Example: 'aa bb cc' where 'aa bb'
                // fits but 'aa bb cc' does not gives 'aa bb' and 'cc'.
                if (iWidth > w)
                {
                    if (lineEnd < lineStart) lineEnd = condLineEnd;
                    break;
                } else lineEnd = condLineEnd;
            } while (lineEnd != endlPos && lineEnd != s.length());
            if (vStrings != null) vStrings.addElement(s.substring(lineStart, lineEnd));
        } while (lineEnd < s.length());
        return vStrings;
    }
}
