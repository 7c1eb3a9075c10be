/*
 * Sends how long a module's patch update or diff update took as sampled HybridStat events.
 */
package com.syronix.hybrid.stat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Reports how long the steps of a module update took, in milliseconds.
 */
public final class HybridStatReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridStatReporter() {
    }

    /**
     * Each duration is sent as its decimal string, e.g. 1200 becomes "1200". onePercentStat passes
     * send only when RANDOM.nextInt(100) is 0, so about one call in a hundred is reported.
     */
    public static void reportBsPatch(String moduleName, long downloadTime, long patchTime, long unTarTime) {
        HybridStat.onePercentStat("Hybrid_BsPatchTime").put("moduleName", moduleName)
                .put("downloadTime", String.valueOf(downloadTime)).put("patchTime", String.valueOf(patchTime))
                .put("unTarTime", String.valueOf(unTarTime)).send();
    }

    public static void reportDiff(String moduleName, long downloadTime, long unTarTime) {
        HybridStat.onePercentStat("Hybrid_DiffTime").put("moduleName", moduleName)
                .put("downloadTime", String.valueOf(downloadTime)).put("unTarTime", String.valueOf(unTarTime)).send();
    }
}
