package com.syronix.hybrid.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.stat.HybridStat;

/**
 * Reports states of the app that went wrong: the event, its level and the values that describe
 * it, sent as v1, v2, ...
 */
public final class RLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RLogUtil() {
    }

    public static void stateAppError(String event, int level, String... values) {
        HybridStat stat = HybridStat.hundredPercentStat(event).put("level", String.valueOf(level));
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                stat.put("v" + (i + 1), values[i]);
            }
        }
        stat.send();
    }
}
