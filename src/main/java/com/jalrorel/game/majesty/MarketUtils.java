/*
 * Static helpers for network and hashing. httpRequest fetches a URL with caching off and returns
 * the body, or null on a non-200 status or an exception before reading starts. MD5 returns the
 * lowercase hex MD5 digest of a string.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class MarketUtils {

    static final byte[] httpRequest(String url) {
        byte[] out = null;
        HttpURLConnection conn = null;
        try {
            URL aURL = new URL(url);
            conn = (HttpURLConnection)aURL.openConnection();
            conn.setUseCaches(false);
            int respCode = conn.getResponseCode();
            Market.debug_print("!!! G_P U.hR RC=" + respCode);
            // Only HTTP 200 produces data; any other code is logged and returns null.
            if(respCode == HttpURLConnection.HTTP_OK) {
                DataInputStream is = new DataInputStream(conn.getInputStream());
                int contentLength = conn.getContentLength();
                Market.debug_print("!!! ...G_P U.hR c-len=" + contentLength);
                // Without a Content-Length (-1) the body is read byte by byte to end of stream;
                // otherwise exactly that many bytes are read, and readFully throws on a shorter
                // body, which is caught and logged.
                if(contentLength < 0) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    for(;;) {
                        int b = is.read();
                        if(b < 0) break;
                        dos.write(b);
                    }

                    out = baos.toByteArray();
                }
                else if(contentLength >= 0) {
                    out = new byte[contentLength];
                    is.readFully(out);
                }
            }
            else {
                Market.debug_print("!!! ...G_P U.hR RC err!");
            }
        } catch (Exception e) {
            Market.debug_print("!!! ...G_P U.hR exc=" + e);
            e.printStackTrace();
        }
        finally {
            // The connection is released on every path, including after an exception.
            if(conn != null) {
                try {
                    conn.disconnect();
                }
                catch (Throwable thr) {
                    thr.printStackTrace();
                }
            }
        }
        return out;
    }

    // md5
    static final String MD5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance(new String(new byte[] {'M', 'D', '5'}));
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            md.update(s.getBytes());
            byte[] ar = md.digest();
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < ar.length; ++i) {
                // Masking gives 0 to 255 and the loop pads to two digits, so byte 0x0A becomes
                // "0a" and a 16-byte digest yields 32 characters.
                String hex = Integer.toHexString(ar[i] & 0xFF);
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            // An unavailable algorithm yields an empty string instead of an exception.
            return "";
        }
    }

}
