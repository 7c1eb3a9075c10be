/*
 * Keeps the ad section of the app config in a static field, filled from preferences on demand, and
 * works out how often ad position "64" should flush, with a fixed fallback. Each method first asks
 * the patch proxy, and when a patch handles the call its result is used and the normal body is
 * skipped.
 */
package ads.config;

import ads.strategy.AdPosConfigHelper;

import com.baidu.homework.ads.AdPreference;
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.FlushIntervalTimeConfig;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConfigCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final AdConfigCache instance = new AdConfigCache();
    @Nullable
    public static KsnapiAppConfigv1.Ad adConfig;

    public final void loadAdConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Preferences are read only while nothing is cached, so calls after a successful read do
        // no work; if nothing is stored the field stays null and the next call reads again.
        if (adConfig == null) {
            adConfig = PreferenceHelper.getObject(AdPreference.KEY_LOCAL_AD_CONFIG, KsnapiAppConfigv1.Ad.class);
        }
    }

    @JvmStatic
    public static final long getFlushIntervalMillis() {
        int intervalSec = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15297, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Looks up the flush interval config of ad position "64" through the helper's patch slot,
        // falling back to the strategy config when no patch answers.
        PatchProxyResult configResult = PatchProxy.proxy(new Object[]{"64"}, null, AdPosConfigHelper.changeQuickRedirect, true, 28513, new Class[]{String.class}, FlushIntervalTimeConfig.class);
        FlushIntervalTimeConfig intervalConfig;
        if (configResult.isSupported) {
            intervalConfig = (FlushIntervalTimeConfig) configResult.result;
        } else {
            AdPos adPos = AlraToStrategyConfig.getInstance().getAdPos("64");
            intervalConfig = adPos != null ? adPos.flushIntervalTimeConfig : null;
        }
        if (intervalConfig != null) {
            intervalSec = intervalConfig.intervalTime;
        }
        // Seconds become milliseconds as a long, so 15 gives 15000; a zero, negative or missing
        // interval gives the 30000 ms default.
        if (intervalSec > 0) {
            return intervalSec * 1000L;
        }
        return 30000L;
    }
}
