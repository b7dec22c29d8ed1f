/*
 * Loads bitmap fonts from numbered resource files and draws text with them, or with a platform
 * Font that can still use packed glyphs for icon characters. initFont reads glyph codes and
 * metrics from .dat files, then from .dti files whose codes get the chSym bits, and takes glyph
 * images from the matching .pak packs. It then sorts the three parallel arrays by code, so
 * findCharIndex can find a glyph by range offset or by binary search. stringWidth, drawString and
 * the two drawTextInRect methods turn characters into glyph indices through findCharIndex; in the
 * text, '_' tags the next character as an icon and '^' forces a line break. The wrapping methods
 * keep a static glyph-index cache that every instance and call shares. format fills {n}
 * placeholders, and stringFragmentation splits text into lines that fit a given width.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Font;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

public final class PackFont
{
	private static final boolean DEBUG = false;
    
    /**
     * Shared scratch cache for the wrapping methods. While a line is measured, up to 100 glyph
     * indices are stored in buffer, with buffInter as the fill count. buffEnd then marks the
     * filled length, and the drawing pass replays the entries, so findCharIndex runs only once per
     * character.
     */
    static int buffInter = 0;
    static int buffEnd = 0;
    static int[] buffer = new int[100];
    
    /**
     * Tag ORed into a character code to mark an icon glyph. Codes read from .dti files and
     * characters written after '_' both get it, so an icon 'A' (0x41) becomes 0xFF41 and never
     * clashes with the plain letter.
     */
    public static final int chSym = 0xff00;

    /**
     * Sorted glyph codes; index i also selects the image in iaImages and the metrics in baXYW.
     * Spaces are never stored here.
     */
    private char[] caFont;
    /**
     * Three signed bytes per glyph: the x and y offsets added to the pen position when the image
     * is drawn, then the advance width added to the pen afterwards.
     */
    private byte baXYW[][];
    private Image iaImages[];
    
    /**
     * Line height, taken from the trailing byte of the last glyph file read.
     */
    int iFontHeight;
    /**
     * Advance of a space, taken from the space record's third byte instead of storing a space
     * glyph.
     */
    public int iFontSpace;
    
    /**
     * Platform font and its metrics; only initDefFont sets them, and they are used while
     * fDefaultFont is true.
     */
    private Font defFont;
    private int defColor;
    private int defSpace;
    private int defHeight;
	
    /**
     * When true, text goes through defFont, and packed glyphs are looked up only for chSym-tagged
     * codes and only if fWithIco is also true.
     */
    public boolean fDefaultFont = false;
    public boolean fWithIco = false;
    
    //indices of the character ranges in caFont
    private int miscStart = -1;
    /**
     * A value of -1 means the marker character was not loaded. Each start is the sorted index of
     * the first code of a run and each end the index of the last; findCharIndex maps code c to
     * start + (c - first code), which assumes every code of the run is present.
     */
    private int miscEnd = -1;
    private int engStartBig = -1;
    private int engEndBig = -1;
    private int engStartSmall = -1;
    private int engEndSmall = -1;
    private int rusStartBig = -1;
    private int rusEndBig = -1;
    private int rusStartSmall = -1;
    private int rusEndSmall = -1;

    
    /**
     * Reads fileNames+N+".dat" for N = 0, 1, ... until one is missing, then, unless noadd is set,
     * keeps counting N with ".dti" files until one is missing. Example: with a0.dat, a1.dat and
     * a2.dti present, files a0.dat, a1.dat and a2.dti are read, and the missing a3.dti ends
     * loading. Each file N is paired with the image pack fileNames+N+".pak". If a glyph file
     * cannot be read fully, the stack trace is printed and null is returned.
     */
    static PackFont initFont(String fileNames, int h, int s, int l, boolean fhsl, boolean noadd)
    {
	PackFont fontRet = new PackFont();
        Vector vImages = new Vector();
        Vector vXYW = new Vector();
        String sFont = "";
        int fileIndex = 0;
	boolean fExit = false;
	// Set after the first missing .dat file; fileIndex is not reset, so .dti numbering continues
	// where .dat numbering stopped.
	boolean fTryAdded = false;
        // Remember whether 'I' and 'i' were already read. A later copy gets code 0xFFFF, which
        // sorts to the end and never matches, so lookups return the first copy.
        boolean is_I_Present = false;
        boolean is_i_Present = false;
        
	// Non-null only when the loop leaves through break, which leaves fExit false.
	Exception e = null;
        
	while (!fExit)
        {
	    InputStream is;
	    if (!fTryAdded)
		is = Main.getResourceAsStream(fileNames + fileIndex + ".dat");
	    else
		is = Main.getResourceAsStream(fileNames + fileIndex + ".dti");
            
            if (is != null)
            {
                int iDataCount = 0;
                int[] dims = new int[2];
		DataInputStream dis = new DataInputStream(is);
		char[] chLetter;
		byte[][] baData;
		
                try
                {
		    // The 0xFF mask keeps counts above 127 from turning negative, so a file holds 0 to 255
		    // glyphs.
		    iDataCount  = dis.readByte() & 0xFF; //number of glyphs in this file
		    // Same shape as new byte[iDataCount][3]: one row of three metric bytes per glyph.
		    chLetter = new char[iDataCount];
		    dims[0] = iDataCount;
		    dims[1] = 3;
		    baData = (byte[][])Array.newInstance(byte.class, dims); 
                    
		    // Each record is a two-byte big-endian char code followed by the x offset, y offset
		    // and advance bytes; one height byte ends the file.
		    for (int i = 0; i < iDataCount; i++)
                    {
			//analyze symbol
			if (!fTryAdded)
			    chLetter[i] = dis.readChar();
			else
			    chLetter[i] = (char)(dis.readChar() | chSym);
                        
                        if (is_I_Present)
                        {
                            if (chLetter[i] == 'I')
                            {
                                chLetter[i] = 0xFFFF;
                            }
                        }
                        else
                        {
                            if (chLetter[i] == 'I')
                                is_I_Present = true;
                        }
                        
                        if (is_i_Present)
                        {
                            if (chLetter[i] == 'i')
                            {
                                chLetter[i] = 0xFFFF;
                            }
                        }
                        else
                        {
                            if (chLetter[i] == 'i')
                                is_i_Present = true;
                        }
                        
			baData[i][0] = dis.readByte();
			baData[i][1] = dis.readByte();
			baData[i][2] = dis.readByte();
                    }
                    
		    // Each file overwrites the height, so the last file read decides it.
		    fontRet.iFontHeight = dis.readByte();
		    dis.close();
                }
                catch (Exception catchedException)
                {
                    e = catchedException;
                    try { dis.close(); } catch (Exception e3) {}
                    // Leaving by break skips setting fExit, so the method returns null below.
                    break;
                }
                    
		// Image i of this pack is paired with record i of the glyph file just read.
		InputStream isImgPack = Main.getResourceAsStream(fileNames + fileIndex + ".pak");
                ImagePack imgPack = new ImagePack(isImgPack);
                    
		// Recolors unless h, s and l are all zero and fhsl is true; for example, (0, 0, 0, false)
		// still calls setNewHSLPalette.
		if (h != 0 || s != 0 || l != 0 || !fhsl)
		    imgPack.setNewHSLPalette(h, s, l, fhsl);
	    
		for (int i = 0; i < iDataCount; i++)
                {
		    // A space keeps only its advance, in iFontSpace, so ' ' is never found by
		    // findCharIndex.
		    if (chLetter[i] != ' ')
                    {
			sFont = sFont + chLetter[i];
                            
			vXYW.addElement(baData[i]);
			vImages.addElement(imgPack.getImage(i));
                    }
		    else
			fontRet.iFontSpace = baData[i][2];
                }
                    
		fileIndex++;
		try
                {
		    isImgPack.close();
                }
		catch (Exception e2) {}
            }
	    else
            {
                // A missing .dat switches to .dti files; a missing .dti, or a missing .dat when
                // noadd is set, ends loading.
                if (!fTryAdded && !noadd)
                    fTryAdded = true;
                else
                    fExit = true;
            }
        }
	if (fExit)
        {
            int fontSize = sFont.length();
            fontRet.caFont = new char[fontSize];
            
            sFont.getChars(0, fontSize, fontRet.caFont, 0);
            fontRet.iaImages = new Image[vXYW.size()];
	    vImages.copyInto(fontRet.iaImages);

	    fontRet.baXYW = new byte[vXYW.size()][];	    
	    vXYW.copyInto(fontRet.baXYW);
            
            // Selection sort that moves the code, image and metrics together so the three arrays
            // stay aligned. After the swap, position i is final, so the switch below records
            // sorted indices for the run markers.
            for(int i = 0; i < fontSize; i++)
            {
                char minValue = fontRet.caFont[i];
                int minIndex = i;
                for (int j = i + 1; j < fontSize; j++)
                {
                    if (minValue > fontRet.caFont[j])
                    {
                        minValue = fontRet.caFont[j];
                        minIndex = j;
                    }
                }
                if (i != minIndex)
                {
                    //swap values
                    char chTmp = fontRet.caFont[i];
                    Image imgTmp = fontRet.iaImages[i];
                    byte[] baTmp = fontRet.baXYW[i];
                    fontRet.caFont[i] = fontRet.caFont[minIndex];
                    fontRet.iaImages[i] = fontRet.iaImages[minIndex];
                    fontRet.baXYW[i] = fontRet.baXYW[minIndex];
                    fontRet.caFont[minIndex] = chTmp;
                    fontRet.iaImages[minIndex] = imgTmp;
                    fontRet.baXYW[minIndex] = baTmp;
                }
                // Only the first and last code of each run are noted; with all 26 capitals loaded
                // and 'A' at index k, 'Z' lands at k + 25.
                switch (fontRet.caFont[i])
                {
                    //Misc
                    case 33: //!
                    {
                        fontRet.miscStart = i;
                    } break;
                    case 64: //@
                    {
                        fontRet.miscEnd = i;
                    } break;
                    //EngBig
                    case 65: //A
                    {
                        fontRet.engStartBig = i;
                    } break;
                    case 90: //Z
                    {
                        fontRet.engEndBig = i;
                    } break;
                    //EngSmall
                    case 97: //a
                    {
                        fontRet.engStartSmall = i;
                    } break;
                    case 122: //z
                    {
                        fontRet.engEndSmall = i;
                    } break;
                    //RusBig
                    case 1040: //Cyrillic capital A
                    {
                        fontRet.rusStartBig = i;
                    } break;
                    case 1071: //Cyrillic capital YA
                    {
                        fontRet.rusEndBig = i;
                    } break;
                    //RusSmall
                    case 1072: //Cyrillic small a
                    {
                        fontRet.rusStartSmall = i;
                    } break;
                    case 1103: //Cyrillic small ya
                    {
                        fontRet.rusEndSmall = i;
                    } break;
                    default:
                        break; 
                }
            }
            
	    return fontRet;
        }
        else
        {
            e.printStackTrace();
	    return null;
        }
    }

    /**
     * Switches an existing font to platform text. Later calls draw with Font.getFont(face, style,
     * size) in the given color and take the space width and line height from that font.
     */
    public static void initDefFont(PackFont fnt, int color, int face, int style, int size)
    {
	fnt.fDefaultFont = true;
	fnt.defFont = Font.getFont(face, style, size);
	fnt.defColor = color;
	fnt.defSpace = fnt.defFont.charWidth(' ');
	fnt.defHeight = fnt.defFont.getHeight();
    }

    int getHeight()
    {
        return (fDefaultFont == false ? iFontHeight : defHeight);
    }
    
    /**
     * Returns the glyph index for ch, or -1. With the default font, only chSym-tagged codes are
     * searched, and only when fWithIco is set. A code inside a loaded run is answered by offset;
     * for example, with 'A' at index 40, 'C' returns 42. Otherwise each run moves start or end to
     * the side of the run where ch lies, and a binary search covers what remains.
     */
    private int findCharIndex(char ch)
    {
        if (!fDefaultFont || (fWithIco && ((ch & chSym) == chSym)))
        {
            int start   = 0;
            int end     = caFont.length-1;
            
            if(miscStart != -1)
            {
                if(ch >= 33 && ch <= 64)
                    return ((ch - 33) + miscStart);
                if(ch < 33)
                    end = miscStart - 1;
                else
                    start = miscEnd + 1;
            }
            
            if(engStartBig != -1)
            {
                if(ch >= 65 && ch <= 90)
                    return ((ch - 65) + engStartBig);
                if(ch < 65)
                    end = engStartBig - 1;
                else
                    start = engEndBig + 1;
            }
            
            if(engStartSmall != -1)
            {
                if(ch >= 97 && ch <= 122)
                    return ((ch - 97) + engStartSmall);
                if(ch < 97)
                    end = engStartSmall - 1;
                else
                    start = engEndSmall + 1;
            }
            
            if(rusStartBig != -1)
            {
                if(ch >= 1040 && ch <= 1071)
                    return ((ch - 1040) + rusStartBig);
                if(ch < 1040)
                    end = rusStartBig - 1;
                else
                    start = rusEndBig + 1;
            }
            
            if(rusStartSmall != -1)
            {
                if(ch >= 1072 && ch <= 1103)
                    return ((ch - 1072) + rusStartSmall);
                if(ch < 1072)
                    end = rusStartSmall - 1;
                else
                    start = rusEndSmall + 1;
            }
            
            if(start > end)
                return -1;
            
            // The loop below never tests caFont[end] itself, because curr always stays below end,
            // so a match in the last slot is caught here.
            if(caFont[end] == ch)
                start = end;
            
            int curr;
            do
            {
                // start and end close in until they are adjacent or equal; a match sets both to
                // curr and ends the loop.
                curr = ((end + start) >> 1);
                if(caFont[curr] > ch)
                    end = curr;
                else
                    if (caFont[curr] < ch)
                        start = curr;
                    else
                        end = start = curr;
            }
            while (end - start > 1);

            if(ch == caFont[start])
                return start;
            else
                return -1;
        }
        else
            return -1;
    }

    /**
     * Adds advances the same way drawString places glyphs. A space adds the space width, and '_'
     * plus the next character counts as one icon glyph, so a '_' must be followed by a character.
     * A character with no glyph adds nothing in a packed font, or the platform width with the
     * default font. Example: "ab" with advances 5 and 6 gives 11.
     */
    int stringWidth(String s)
    {
        if(fDefaultFont == false || fWithIco)
        {
	    char ch;
	    int num;
            int width = 0;
	    int space;

	    if (fDefaultFont)
		space = defSpace;
	    else
		space = iFontSpace;
		
            for (int i = 0; i < s.length(); i++)
            {
                ch = s.charAt(i);
                if (ch == ' ') { width += space; continue; }
                
                if(ch == '_') //"_" marks that the next char is an icon symbol
                {
                    ch = s.charAt(++i);
                    ch = (char)(chSym | ch);
                }
                
                num = findCharIndex(ch);
                if (num != -1)
                {
                    width = width + baXYW[num][2];
                }
		else
		{
		    if (fDefaultFont)
			width += defFont.charWidth(ch);
		}
            }
            return width;
        }
        else
            return defFont.stringWidth(s);
    }

    /**
     * With the default font, draws a black copy one pixel right and down, then the text in
     * defColor on top; anchor bit 0x40 moves it down a quarter of the line height. Packed text:
     * bit 1 shifts x left by half the measured width and bit 8 by all of it, while bit 0x40 raises
     * y by half a height and 0x20 by a full height. Example: width 30 with bit 1 shifts x left by
     * 15.
     */
    void drawString(Graphics g, String s, int x, int y, int anchor)
    {
	if (fDefaultFont)
	{
	    if ((anchor & 0x40) == 0x40)
		y += getHeight() >> 2;
	    // Any exception while drawing is ignored.
	    try
	    {
		g.setFont(defFont);
		g.setColor(0);
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(defColor);
		g.drawString(s, x, y, anchor);
	    }
	    catch (Exception e) {}
	}
	else
	{
	    char ch;
	    int num;
	    int incX;
	    int space;
	    
	    if ((anchor & 1) == 1)
		x -= stringWidth(s) >> 1;
	    if ((anchor & 8) == 8)
		x -= stringWidth(s);
	    if ((anchor & 0x40) == 0x40)
		y -= getHeight() >> 1;
        if ((anchor & 0x20) == 0x20)
		y -= getHeight();

	    incX = x;
	    if (fDefaultFont)
		space = defSpace;
	    else
		space = iFontSpace;
	    
	    for (int i = 0; i < s.length(); i++)
	    {
		ch = s.charAt(i);
		// A space only advances the pen; ' ' is not in caFont, so the lookup below finds nothing
		// to draw.
		if (ch == ' ') incX += space;
                
                if(ch == '_') //"_" marks that the next char is an icon symbol
                {
                    ch = s.charAt(++i);
                    ch = (char)(chSym | ch);
                }
                
		num = findCharIndex(ch);
		if (num != -1)
		{
		    // Each glyph is drawn with anchor 20 at the pen position plus its stored x and y
		    // offsets.
		    g.drawImage(iaImages[num], baXYW[num][0] + incX, baXYW[num][1] + y, 20);
		    incX += baXYW[num][2];
		}
	    }
	}
    }
        
    /**
     * Word-wraps text to width w and draws the lines from y + txtYOffset downward; with g null it
     * only measures. Returns the height of the laid-out text. A line breaks after the last space
     * that fits, at '^', or mid-word when one word alone is wider than w.
     */
    int drawTextInRect(Graphics g, String text, int txtYOffset, int x, int y, int w, int h, int anchor)
    {
        // Anchor bit 2 centers vertically. A measuring pass with g null, which cannot recurse
        // again, gets the text height; h = 100 and a text height of 40 give txtYOffset 30, and
        // text taller than h keeps the caller's offset.
        if (g != null && (anchor & 2) == 2)
	{
	    int hText = drawTextInRect(null, text, 0, x, y, w, h, anchor);
	    if (h > hText)
		txtYOffset = (h - hText) >> 1;
	}
	
        int inc_x;
	int inc_y = y + txtYOffset;
        // Lines lying fully above y, or starting at or below yBottom - 1, are skipped when
        // drawing, so a negative txtYOffset scrolls text up through the rectangle.
        int yBottom = y + h;
        
        int endLinePos = 0;
        int currPos = 0;
        int maxPos = text.length();
        
        int tmpX = 0;
        int lineWidth;
        
        char ch;
        int num;
        int space;
        int height;
        
        if (fDefaultFont)
        {
            space = defSpace;
        }
        else
        {
            space = iFontSpace;
        }
        
        if (fDefaultFont)
            height = defHeight;
        else
            height = iFontHeight;
        
        if (g != null)
        {
            if (fDefaultFont)
            {
                g.setFont(defFont);
            }
        }
        
        boolean endChar = false;
	while (currPos < maxPos)
	{
	    // Reset the shared index cache for this line.
	    buffInter = buffEnd = buffInter = 0;
	    
            //parse string
            if (endChar)
            {
                // After a '^' line, endLinePos was left on the '^' itself; stepping past it skips
                // the marker, and a '^' at the very end stops the loop here.
                endLinePos++;
                if (endLinePos >= maxPos)
                    break;
            }
            endChar = false;
            tmpX = lineWidth = 0;
            
            currPos = endLinePos;
            int i = endLinePos;
            int stop;
            // Measuring pass: adds advances from the line start until width w is reached or the
            // text ends. endLinePos keeps the position just after the last space, and lineWidth
            // keeps the width up to and including that space.
            while (true)
            {
                if (tmpX >= w || i >= maxPos)
                {
                    stop = i;
                    break;
                }
                ch = text.charAt(i);
                
                // A '^' ends the line at once; endLinePos points past it for now.
                if (ch == endLineChar)
                {
                    endChar = true;
                    i++;
                    endLinePos = i;
                    lineWidth = tmpX;
                    stop = i;
                    break;
                }		
                
                if (ch == ' ')
                {
                    i++;
                    endLinePos = i;
                    tmpX = (lineWidth = tmpX + space);
                    continue;
                }
                if (ch == '_') //"_" marks that the next char is an icon symbol
                {
                    ch = text.charAt(++i);
                    ch = (char)(chSym | ch);
                }
                num = findCharIndex(ch);
                if (num != -1)
                {
                    // A glyph that would overflow w ends the line before it.
                    if (tmpX + baXYW[num][2] > w)
                    {
                        stop = i;
                        break;
                    }
                    tmpX += baXYW[num][2];
                }
                else if (fDefaultFont)
                {
                    int charW = defFont.charWidth(ch);
                    if (tmpX + charW > w)
                    {
                        stop = i;
                        break;
                    }
                    tmpX += charW;
                }
                
                // The index is cached even when it is -1, so both passes stay in step; characters
                // past 100 are looked up again while drawing.
                if (buffInter < buffer.length)
                    buffer[buffInter++] = num;
                i++;
            }
            
            // The line ends at the measured stop when the text ran out, or when no space was seen
            // and one word must be split; otherwise it ends after the last space. Example: w 50,
            // glyphs 10 wide, space 5, text "aaa bbb": after "aaa " the width is 35, the second
            // 'b' would reach 55, so the first line is "aaa ".
            if (stop == maxPos || currPos == endLinePos)
            {
		endLinePos = stop;
                lineWidth = tmpX;
            }
            
            buffEnd = buffInter;
            buffInter = 0;
            
            // A trailing space does not count toward the alignment width, so the example line
            // above aligns as 30.
            if (text.charAt(endLinePos - 1) == ' ')
                lineWidth -= space;
            
            // Bit 1 centers and bit 8 right-aligns within w; with w 50 and lineWidth 30, centering
            // gives x + 10 and right alignment gives x + 20.
            if ((anchor & 1) == 1)
            {
                inc_x = x + ((w - lineWidth) >> 1);
            }
            else if ((anchor & 8) == 8)
            {
                inc_x = x + (w - lineWidth);
            }
            else
            {
                inc_x = x;
            }
            
            // Step back onto the '^' so the drawing loop stops before it and the next pass steps
            // over it.
            if (endChar)
                endLinePos--;
            
            if (g != null)
            {
                if (!fDefaultFont)
                {
                    //draw string
                    if (!(iFontHeight + inc_y <= y || inc_y >= yBottom - 1))
                    {
                        for (i = currPos; i < endLinePos; i++)
                        {
                            ch = text.charAt(i);

                            if (ch == ' ')
                            {
                                inc_x += space;
                                continue;
                            }
                            if (ch == '_') //"_" marks that the next char is an icon symbol
                            {
                                ch = text.charAt(++i);
                                ch = (char)(chSym | ch);
                            }

                            // The cache was filled from the same characters starting at currPos,
                            // so it replays in order. It may hold entries past the line end when
                            // the line broke at an earlier space.
                            if (buffInter < buffEnd)
                                num = buffer[buffInter++];
                            else
                                num = findCharIndex(ch);
                            
                            if (num != -1)
                            {
                                g.drawImage(iaImages[num], baXYW[num][0] + inc_x, baXYW[num][1] + inc_y, 20);
                                inc_x += baXYW[num][2];
                            }
                            else if (fDefaultFont)
                            {
                                g.setColor(0);
                                g.drawChar(ch, inc_x + 1, inc_y + 1, 20);
                                g.setColor(defColor);
                                g.drawChar(ch, inc_x, inc_y, 20);
                                inc_x += defFont.charWidth(ch);
                            }
                        }
                    }
                }
                else
                {
                    // Default font: the whole line is drawn as one substring, with the one-pixel
                    // black shadow under defColor.
                    if (!(height + inc_y <= y || inc_y >= yBottom - 1))
                    {
                        String s = text.substring(currPos, endLinePos);
                        g.setColor(0);
                        g.drawString(s, inc_x + 1, inc_y + 1, 20);
                        g.setColor(defColor);
                        g.drawString(s, inc_x, inc_y, 20);
                    }
                }
            }
            inc_y += height;
        } //end while
        
        //----------------------------------------------------------------------
        int textHeight = (inc_y - txtYOffset - y) - (endChar ? 0 : height);
        // Once the last line has started, the loop makes one extra empty pass that adds another
        // height, unless the text ended with '^'; that height is subtracted above. Example: one
        // line of height 12 leaves inc_y at y + txtYOffset + 24 and gives 12. Empty text gives a
        // negative value, which is clamped to 0.
        return (textHeight < 0) ? 0 : textHeight;
    } //end function
    
    /**
     * Height the text takes when wrapped to w, found by a drawTextInRect pass that draws nothing.
     */
    int getScrollTextH(String text, int x, int y, int w, int h, int anchor)
    {
        return drawTextInRect(null, text, 0, x, y, w, h, anchor);
    }

    /**
     * Wraps and measures like drawTextInRect, but always draws glyph by glyph, so icon glyphs also
     * appear with the default font. Codes without a glyph are drawn in the platform font. Returns
     * 0 without drawing when the default font has no icon support. The visibility test uses
     * iFontHeight, while lines advance by the active font's height.
     */
    int drawTextInRectWithIco(Graphics g, String text, int txtYOffset, int x, int y, int w, int h, int anchor)
    {
        if (fDefaultFont == true && !fWithIco) return 0;
        
	// The centering pass measures with drawTextInRect rather than this method.
	if (g != null && (anchor & 2) == 2)
	{
	    int hText = drawTextInRect(null, text, 0, x, y, w, h, anchor);
	    if (h > hText)
		txtYOffset = (h - hText) >> 1;
	}
	
	int inc_x;
	int inc_y = y + txtYOffset;
        int yBottom = y + h;
        
        int endLinePos = 0;
        int currPos = 0;
        int maxPos = text.length();
        
        int tmpX = 0;
        int lineWidth;
        
        char ch;
        int num;
        int space;
        int height;
        
        if (fDefaultFont)
        {
            space = defSpace;
        }
        else
        {
            space = iFontSpace;
        }
        
        if (fDefaultFont)
            height = defHeight;
        else
            height = iFontHeight;
        
        if (g != null)
        {
            if (fDefaultFont)
            {
                g.setFont(defFont);
            }
        }
        
        boolean endChar = false;
	while (currPos < maxPos)
	{
	    // Reset the shared index cache for this line.
	    buffInter = buffEnd = buffInter = 0;
	    
            //parse string
            if (endChar)
            {
                endLinePos++;
                if (endLinePos >= maxPos)
                    break;
            }
            endChar = false;
            tmpX = lineWidth = 0;
            
            currPos = endLinePos;
            int i = endLinePos;
            int stop;
            while (true)
            {
                if (tmpX >= w || i >= maxPos)
                {
                    stop = i;
                    break;
                }
                ch = text.charAt(i);
                
                if (ch == endLineChar)
                {
                    endChar = true;
                    i++;
                    endLinePos = i;
                    lineWidth = tmpX;
                    stop = i;
                    break;
                }		
                
                if (ch == ' ')
                {
                    i++;
                    endLinePos = i;
                    tmpX = (lineWidth = tmpX + space);
                    continue;
                }
                if (ch == '_') //"_" marks that the next char is an icon symbol
                {
                    ch = text.charAt(++i);
                    ch = (char)(chSym | ch);
                }
                
                num = findCharIndex(ch);
                
                if (num != -1)
                {
                    if (tmpX + baXYW[num][2] > w)
                    {
                        stop = i;
                        break;
                    }
                    tmpX += baXYW[num][2];
                }
                else if (fDefaultFont)
                {
                    int charW = defFont.charWidth(ch);
                    if (tmpX + charW > w)
                    {
                        stop = i;
                        break;
                    }
                    tmpX += charW;
                }
                
                if (buffInter < buffer.length)
                    buffer[buffInter++] = num;
                i++;
            }
            
            // Same break choice as in drawTextInRect: the measured stop at the text end or for an
            // over-long word, otherwise just after the last space.
            if (stop == maxPos || currPos == endLinePos)
            {
		endLinePos = stop;
                lineWidth = tmpX;
            }
            
            buffEnd = buffInter;
            buffInter = 0;
            
            if (text.charAt(endLinePos - 1) == ' ')
                lineWidth -= space;
            
            if ((anchor & 1) == 1)
            {
                inc_x = x + ((w - lineWidth) >> 1);
            }
            else if ((anchor & 8) == 8)
            {
                inc_x = x + (w - lineWidth);
            }
            else
            {
                inc_x = x;
            }
            
            if (endChar)
                endLinePos--;
            
            if (g != null)
            {
                //draw string
                if (!(iFontHeight + inc_y <= y || inc_y >= yBottom - 1))
                {
                    for (i = currPos; i < endLinePos; i++)
                    {
                        ch = text.charAt(i);

                        if (ch == ' ')
                        {
                            inc_x += space;
                            continue;
                        }
                        if (ch == '_') //"_" marks that the next char is an icon symbol
                        {
                            ch = text.charAt(++i);
                            ch = (char)(chSym | ch);
                        }
                        
                        // Replay the indices cached while measuring, then fall back to fresh
                        // lookups.
                        if (buffInter < buffEnd)
                            num = buffer[buffInter++];
                        else
                            num = findCharIndex(ch);
                        
                        if (num != -1)
                        {
                            g.drawImage(iaImages[num], baXYW[num][0] + inc_x, baXYW[num][1] + inc_y, 20);
                            inc_x += baXYW[num][2];
                        }
                        else if (fDefaultFont)
                        {
                            // A character with no glyph is drawn in the platform font with a black
                            // shadow one pixel right and down, and the pen advances by its width.
                            g.setColor(0);
                            g.drawChar(ch, inc_x + 1, inc_y + 1, 20);
                            g.setColor(defColor);
                            g.drawChar(ch, inc_x, inc_y, 20);
                            inc_x += defFont.charWidth(ch);
                        }
                    }
                }
            }
            inc_y += height;
        } //end while
        
        //----------------------------------------------------------------------
        int textHeight = (inc_y - txtYOffset - y) - (endChar ? 0 : height);
        // The same extra-pass correction and clamp as in drawTextInRect.
        return (textHeight < 0) ? 0 : textHeight;
    } //end function
    
    /**
     * Replaces each {n} in label with parameters[n], as StringBuffer.append turns it into text. An
     * index at or past the array length drops the placeholder. Text that fails to parse, or an
     * index that fails in lookup such as {-1}, is copied back literally. Example: format("Gold
     * {0}", {42}) gives "Gold 42".
     */
    static String format(String label, Object[] parameters)
    {
	boolean wasOpenBracket = false;
	int closeBreakerIndex;
	int objIndex;
	StringBuffer result = new StringBuffer();

	for (int i = 0, labelLen = label.length(); i < labelLen; i++)
	{
	    if (wasOpenBracket)
	    {
		wasOpenBracket = false;
		closeBreakerIndex = label.indexOf('}', i);
		if (closeBreakerIndex > -1)
		{
		    try
		    {
			objIndex = Integer.parseInt(label.substring(i, closeBreakerIndex));
			if (objIndex < parameters.length)
			{
			    result.append(parameters[objIndex]);
			}
			// Jump to the '}' so the loop increment steps past it.
			i = closeBreakerIndex;
		    }
		    catch (Exception e)
		    {
			// Put back the '{' and the current character; later passes copy the rest, so "{x}"
			// stays "{x}".
			result.append('{').append(label.charAt(i));
		    }
		}
		else
		{
		    result.append('{').append(label.charAt(i));
		}
	    }
	    else if (label.charAt(i) == '{')
	    {
		// A '{' starts a placeholder only when no other '{' comes before the next '}'. When no '}'
		// follows at all, indexOf returns -1 and the test always passes, and the next pass then
		// copies the '{' back literally.
		int openBreakerIndex = label.indexOf('{', i + 1);
		if (openBreakerIndex <= -1 || openBreakerIndex >= label.indexOf('}', i))
		{
		    wasOpenBracket = true;
		    continue;
		}
		result.append(label.charAt(i));
	    }
	    else
	    {
		result.append(label.charAt(i));
	    }
	}
	// A '{' at the very end of label is kept.
	if (wasOpenBracket)
	    result.append('{');
	return result.toString();
    }
        
    /**
     * Splits text into lines whose stringWidth fits textWidth, breaking at spaces and '^'. The
     * separator at each break is dropped, and a single word wider than textWidth becomes its own
     * line. Example: if "aa bb" fits and "aa bb cc" does not, "aa bb cc" gives "aa bb" and "cc".
     */
    Vector stringFragmentation(String textToSplit, int textWidth)
    {
	Vector lines = new Vector();
	
	int lineEnd = -1;
	int lineStart;
	int findedSpace;
	int findedEndl;
	do
	{
	    lineStart = lineEnd + 1;
	    do
	    {
		// The next candidate break is the nearer of the next space and the next '^' after lineEnd,
		// or the text end.
		findedSpace = textToSplit.indexOf(" ", lineEnd + 1);
		if(findedSpace == -1)
		    findedSpace = textToSplit.length();
		findedEndl = textToSplit.indexOf(endLine, lineEnd + 1);
		if(findedEndl == -1)
		    findedEndl = textToSplit.length();
		if(findedEndl < findedSpace)
		    findedSpace = findedEndl;
		int lineWidth = stringWidth(textToSplit.substring(lineStart, findedSpace));
		if(lineWidth > textWidth)
		{
		    // No break has been accepted on this line yet, so the oversized word is taken whole.
		    if(lineEnd < lineStart)
			lineEnd = findedSpace;
		    break;
		}
		// Accept this break; the inner loop stops once the break is a '^' or the text end, even if
		// more would fit.
		lineEnd = findedSpace;
	    }
	    while((lineEnd != findedEndl) && (lineEnd != textToSplit.length()));
	    if(lines != null)
		lines.addElement(textToSplit.substring(lineStart, lineEnd));
	}
	while(lineEnd < textToSplit.length());
	return lines;
    }
    
    /**
     * Forced line-break marker for the wrapping methods; endLine holds the same character as a
     * String for indexOf.
     */
    private static char endLineChar = '^';
    private static String endLine = endLineChar + "";
}
