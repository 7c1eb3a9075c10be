// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): its logger,
// writing to android.util.Log.
package com.bytedance.msdk.adapter.log;

import android.util.Log;

public final class MediationLogger {
    private MediationLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
