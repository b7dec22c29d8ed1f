package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's server-managed policy. There is no licence server whose
 * answers it could keep; the stand-in checker refuses every check.
 */
public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
    }
}
