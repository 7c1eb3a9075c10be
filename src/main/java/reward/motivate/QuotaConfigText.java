/*
 * Supplies quota figures as strings: the configured daily limit from MotivateVideoManager's config
 * and the reward count from RewardQuota's cached reward info. It also has a helper that forwards
 * an event name, with optional string arguments, to StatisticsLogger.
 */
package reward.motivate;

import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

/**
 * 配额文本配置.
 */
public final class QuotaConfigText {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final QuotaConfigText INSTANCE = new QuotaConfigText();

    public final void logFormatted(String message, String... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 21949, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // With no arguments the single-argument logEvent overload is used; otherwise a copy of the
        // varargs array is passed on.
        if (args.length == 0) {
            StatisticsLogger.logEvent(message);
        } else {
            StatisticsLogger.logEvent(message, Arrays.copyOf(args, args.length));
        }
    }

    public final String getDailyLimitText() {
        int dailyLimit;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21948, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing motivateVideo, config or common yields 0, so the text is "0" until a config
        // has been loaded.
        KsnapiAppConfigv1.MotivateVideo motivateVideo = MotivateVideoManager.motivateVideo;
        if (motivateVideo == null) {
            dailyLimit = 0;
        } else {
            KsnapiAppConfigv1.MotivateVideo.Config config = motivateVideo.config;
            if (config == null) {
                dailyLimit = 0;
            } else {
                KsnapiAppConfigv1.MotivateVideo.Config.Common common = config.common;
                dailyLimit = common == null ? 0 : common.dailyLimit;
            }
        }
        return String.valueOf(dailyLimit);
    }

    public final String getRewardCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21947, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads rewardCount from the cached reward info JSON; absent, empty or unparsable JSON
        // gives "0".
        return String.valueOf(RewardQuota.getRewardCount());
    }
}
