package com.jalrorel.game.majesty;

import java.io.IOException;

/**
* GFont implementation with YCPack encoded bitmap
* 
*/
public class GBitmapFont implements GFont {

    /**
    * Font type name
    */
    public static final String FONT_TYPE = "FONT_TYPE_BITMAP";

    private YCPackFont packFont;

    /**
    * Creates new GBitmapFont
    * 
    * @param name file name of the YCPack image
    */
    public GBitmapFont(String name) throws IOException {
        packFont = YCPackFont.initFont( name, 0, 0, 0, false, false );
    }

    @Override
    public void drawString(Graphics g, String str, int x, int y, int anchor) {
        // handle invalid chars
        String s = convertInvalidChars(str);

        // delegate
        packFont.drawString(g, s, x, y, anchor);
    }

    /**
     * Chars off to off+len-1 are drawn. A range outside the string throws
     * StringIndexOutOfBoundsException.
     */
    @Override
    public void drawSubstring(Graphics g, String s, int off, int len, int x, int y, int anchor) {
        // it's easier, no reason to reimplement this delegate
        String substr = s.substring(off, off+len);
        drawString(g, substr, x, y, anchor);
    }

    @Override
    public void setColor(int color) {
        // color is not supported by the bitmap font
    }

    @Override
    public int getColor() {
        // Always 0, because setColor is ignored.
        return 0x0;
    }

    @Override
    public int getHeight() {
        // delegate
        return packFont.getHeight();
    }

    @Override
    public int stringWidth(String s) {
        // handle invalid chars
        String str = convertInvalidChars(s);

        // delegate
        return packFont.stringWidth(str);
    }

    @Override
    public int substringWidth(String s, int off, int len) {
        // it's easier, no reason to reimplement this delegate
        return stringWidth(s.substring(off, off + len));
    }

    // ================================================================
    // private functions
    // ================================================================

    private String convertInvalidChars(String s) {
        // The replacement is the first valid char of '?', '*' and 'x', else a space. It is chosen
        // again on every call.
        char invalidChar;
        // select invalid char I will replace other invalid chars with
        if( packFont.isCharValid('?') ) {
            invalidChar = '?';
        } else if ( packFont.isCharValid('*') ) {
            invalidChar = '*';
        } else if ( packFont.isCharValid('x') ) {
            invalidChar = 'x';
        } else {
            invalidChar = ' ';
        }

        // check each char for validity
        for ( int i = 0; i < s.length(); i++ ) {
            char c = s.charAt(i);

            // Space, tab and newline are kept even if the font lacks them.
            if ((c == ' ') || (c == '\t') || (c == '\n')){
                continue;
            }
            // replace() swaps every occurrence of c at once. With '?' valid, "a§b§" becomes
            // "a?b?".
            if ( !packFont.isCharValid(c) ) {
                // replace
                s = s.replace(c, invalidChar);
            }
        }


        return s;
    }
}
