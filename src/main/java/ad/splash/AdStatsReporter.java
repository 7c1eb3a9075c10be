/*
 * Logs one statistics event when an ad fails to return, with a fixed media name.
 */
package ad.splash;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdStatsReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 广告返回失败上报
     */
    public static void reportReturnFail(String adId, String errMsg, String key) {
        if (!PatchProxy.proxy(new Object[]{adId, "EXAMPLEMEDIA", errMsg, key, ""}, null, changeQuickRedirect, true, 15402, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // errMsg is logged under advertID and key under position, while ext is always sent
            // empty.
            StatisticsLogger.logEvent("ADET_RETURNFAIL", "mediaID", adId, "mediaName", "EXAMPLEMEDIA", "advertID", errMsg, "ext", "", "position", key);
        }
    }
}
