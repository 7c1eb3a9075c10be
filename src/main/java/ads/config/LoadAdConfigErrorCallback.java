/*
 * Handles a failed ad config request by logging the failure, removing the locally stored ad
 * config, then reloading the motivate video config and re-checking reward quota readiness.
 * Listeners still get a ready signal after the failure.
 */
package ads.config;

import com.baidu.homework.ads.AdPreference;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import reward.motivate.MotivateLogger;
import reward.motivate.MotivateVideoManager;
import reward.motivate.RewardQuota;

import app.stat2.StatisticsLogger;

public final class LoadAdConfigErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15302, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null error is still logged, because String.valueOf turns the missing code and message
        // into the text "null".
        StatisticsLogger.logEvent("LOAD_AD_CONFIG_ERROR", "code", String.valueOf(error != null ? error.getErrorCode() : null), "message", String.valueOf(error != null ? error.getMessage() : null));
        // Stores null under the local ad config key, replacing whatever config was saved there
        // before.
        PreferenceHelper.setObject(AdPreference.KEY_LOCAL_AD_CONFIG, null);
        ErrorCode errorCode = error != null ? error.getErrorCode() : null;
        String message = error != null ? error.getMessage() : null;
        MotivateLogger.logWarning("config.request fail code=" + errorCode + " msg=" + message + ", keep previous motivate cache");
        MotivateVideoManager.loadMotivateVideoConfig();
        // The readiness result is dispatched directly unless a patch on the quota's dispatch slot
        // handles it.
        boolean ready = RewardQuota.loadAndCheckReady();
        if (!PatchProxy.proxy(new Object[]{new Byte((byte) (ready ? 1 : 0))}, null, RewardQuota.changeQuickRedirect, true, 21920, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            RewardQuota.INSTANCE.dispatchReady(ready);
        }
    }
}
