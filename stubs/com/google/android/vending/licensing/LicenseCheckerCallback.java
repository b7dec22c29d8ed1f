package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's callback: one of these is called with the answer of a check.
 */
public interface LicenseCheckerCallback {
    public void allow(int reason);

    public void dontAllow(int reason);

    public void applicationError(int errorCode);
}
