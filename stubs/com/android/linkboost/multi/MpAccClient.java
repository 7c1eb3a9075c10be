// Stand-in for the multipath network acceleration SDK (com.android.linkboost, not served by any registry): its client;
// the stand-in has no native library of its own, so it asks for version "0".
package com.android.linkboost.multi;

public final class MpAccClient {
    private MpAccClient() {
    }

    public static String getSoVersion() {
        return "0";
    }
}
