// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import android.content.Intent;

public final class ProxyChangeListener {

    /** Receives the system's proxy-change broadcast for the engine. */
    public static final class ProxyReceiver {
        /** Hands a proxy-change broadcast to the engine; with no engine there is nothing to update. */
        public static void a(ProxyReceiver receiver, Intent intent) {
        }
    }
}
