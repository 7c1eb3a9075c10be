package com.syronix.hybrid.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.stat.HybridStat;

/**
 * Reports exceptions of the page router, which are caught and do not stop the app.
 */
public final class HybridCrashReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridCrashReporter() {
    }

    public static void reportRouterException(Throwable throwable, String event) {
        Log.e("HybridRouter", String.valueOf(event), throwable);
        HybridStat.hundredPercentStat("Hybrid_RouterException").put("event", event)
                .put("exception", String.valueOf(throwable)).send();
    }
}
