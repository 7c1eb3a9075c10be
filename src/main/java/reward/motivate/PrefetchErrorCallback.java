/*
 * On a failed quota prefetch, reloads whatever reward info is already cached in memory or
 * preferences and logs the error with the readiness that cached data gives. It then broadcasts
 * that readiness to RewardQuota listeners, so they still get an answer.
 */
package reward.motivate;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrefetchErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 21928, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean isReady = RewardQuota.loadAndCheckReady();
        MotivateLogger.logWarning("quota.prefetch fail code=" + (exc == null ? null : exc.getErrorCode()) + " msg=" + (exc == null ? null : exc.getMessage()) + ", keep previous ready=" + isReady);
        RewardQuota.notifyReadyChanged(RewardQuota.INSTANCE, isReady);
    }
}
