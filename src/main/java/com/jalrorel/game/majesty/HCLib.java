package com.jalrorel.game.majesty;

/**
 * Identity of this build as the analytics report it, and the key that XInt and
 * DataOutputStreamEx.writeXUTF mix into the numbers and strings they keep.
 */
public final class HCLib {

    /**
     * Any value serves: the same key writes and reads the app's own data.
     */
    public static final int XOR_KEY = 0x5A;

    public static final int iAppID = 0;
    public static final int iProviderID = 0;
    public static final int iPortID = 0;
    public static final String strAppVersion = "1.0.0";
    public static final String strAppLangID = "en";
}
