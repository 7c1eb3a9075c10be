// Stand-in for the multipath network acceleration SDK (com.android.linkboost, not served by any registry): its logger,
// writing to android.util.Log.
package com.android.linkboost.multi.log;

import android.util.Log;

public final class MpAccLog {
    private MpAccLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
