package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's AES obfuscator. Takes the salt, package name and device id
 * as the caller hands them; the stand-in policy stores nothing, so nothing is obfuscated.
 */
public class AESObfuscator implements Obfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
