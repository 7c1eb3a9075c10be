/*
 * Holds the reward quota info as a JSON string in static fields mirrored in MotivatePreference,
 * along with the motivate video config JSON. Network callbacks store responses through
 * saveRewardInfo and writeReward, then call loadAndCheckReady, which fills empty in-memory caches
 * from preferences and asks MotivateVideoManager to load its config. notifyReadyChanged then
 * passes the resulting readiness to each QuotaListener in listeners. Counts are parsed from the
 * cached JSON on each request, and limit checks combine them with the daily limit in
 * MotivateVideoManager's config. All of this state is static and shared by every caller.
 */
package reward.motivate;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1;
import com.baidu.homework.common.net.model.v1.Rewardinfo;
import com.baidu.homework.common.video_sdk.motivate.MotivatePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * <p>Caches the daily reward quota info and notifies listeners when its readiness changes.
 */
public final class RewardQuota {
    public static ChangeQuickRedirect changeQuickRedirect;

    /* Cached reward info JSON */
    @NotNull
    public static String rewardInfoJson = "";
    /* Cached motivate video config JSON */
    @NotNull
    public static String videoConfigJson = "";
    /**
     * In the code shown it is set to true only together with a non-empty rewardInfoJson; isReady
     * needs both.
     */
    public static boolean rewardFetched;

    @NotNull
    public static final RewardQuota INSTANCE = new RewardQuota();
    @NotNull
    public static final ArrayList<QuotaListener> listeners = new ArrayList<>();

    /**
     * <p>Listens for quota readiness changes.
     */
    public interface QuotaListener {
        /**
         * <p>Quota readiness change callback.
         *
         * @param ready Is it ready?
         */
        void onQuotaChanged(boolean ready);
    }

    /**
     * <p>Whether the daily reward limit is reached; also true when no limit is configured.
     *
     * @return whether no more rewards are allowed today
     */
    @JvmStatic
    public static final boolean isDailyLimitReached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21910, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        KsnapiAppConfigv1.MotivateVideo motivateVideo = MotivateVideoManager.motivateVideo;
        KsnapiAppConfigv1.MotivateVideo.Config config = motivateVideo == null ? null : motivateVideo.config;
        int i = 0;
        if (config != null) {
            KsnapiAppConfigv1.MotivateVideo.Config.Common common = config.common;
            if (common != null) {
                i = common.dailyLimit;
            }
        }
        // Example: a limit of 5 with rewardCount 5 gives true, and with rewardCount 3 gives false.
        if (i <= 0) {
            return true;
        }
        return getRewardCount() >= i;
    }

    /**
     * <p>Reward info JSON, from memory or else from SharedPreferences.
     *
     * @return rewardInfoJson
     */
    @JvmStatic
    @NotNull
    public static String getRewardInfoJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21904, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Memory wins when it is non-empty. A value read from preferences is not copied into
        // memory, so later calls keep reading preferences until loadAndCheckReady or writeReward
        // fills rewardInfoJson.
        if (rewardInfoJson.length() > 0) {
            return rewardInfoJson;
        }
        String jsonCache = (String) MotivatePreference.KEY_REWARD_INFO_JSON.get();
        if (jsonCache == null) {
            jsonCache = "";
        }
        return jsonCache;
    }

    /**
     * <p>Motivate video config JSON, from memory or else from SharedPreferences.
     *
     * @return videoConfigJson
     */
    @JvmStatic
    @NotNull
    public static String getVideoConfigJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21905, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // As with reward info, a preference value is returned without being cached in memory.
        if (videoConfigJson.length() > 0) {
            return videoConfigJson;
        }
        String cache = (String) MotivatePreference.KEY_MOTIVATE_VIDEO_JSON.get();
        if (cache == null) {
            cache = "";
        }
        return cache;
    }

    /**
     * <p>Reward count from the cached reward info.
     *
     * @return rewardCount
     */
    @JvmStatic
    public static final long getRewardCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21906, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Parses the cached JSON on every call; a missing key, or empty or invalid JSON, gives 0.
        return INSTANCE.getJsonLong("rewardCount");
    }

    /**
     * <p>Remain count from the cached reward info.
     *
     * @return remainCount
     */
    @JvmStatic
    public static final long getRemainCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21907, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Taken as stored in the JSON, unlike getRemainingQuota, which derives its value from the
        // configured daily limit.
        return INSTANCE.getJsonLong("remainCount");
    }

    /**
     * <p>Rewards left today: the configured daily limit minus the reward count, never below zero.
     *
     * @return available quota of rewards
     */
    @JvmStatic
    public static final long getRemainingQuota() {
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21909, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        KsnapiAppConfigv1.MotivateVideo motivateVideo = MotivateVideoManager.motivateVideo;
        KsnapiAppConfigv1.MotivateVideo.Config config = motivateVideo == null ? null : motivateVideo.config;
        if (config != null) {
            KsnapiAppConfigv1.MotivateVideo.Config.Common common = config.common;
            if (common != null) {
                i = common.dailyLimit;
            }
        }
        // No configured limit gives 0 here, while isDailyLimitReached reports true for the same
        // case.
        if (i <= 0) {
            return 0L;
        }
        // Example: limit 10 with rewardCount 3 gives 7; with rewardCount 12 it gives -2, which is
        // clamped to 0.
        long max = i;
        long rewardCount = getRewardCount();
        long j = max - rewardCount;
        return j < 0 ? 0L : j;
    }

    /**
     * <p>Ready once reward info JSON has been fetched and is not empty.
     *
     * @return isReady
     */
    @JvmStatic
    public static final boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21903, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads memory only, so it stays false until loadAndCheckReady or writeReward has filled
        // rewardInfoJson.
        return rewardFetched && !TextUtils.isEmpty(rewardInfoJson);
    }

    /**
     * <p>Fills empty in-memory caches from SharedPreferences, loads the video config and checks readiness.
     *
     * @return ready, Loaded and ready to go
     */
    @JvmStatic
    public static final boolean loadAndCheckReady() {
        // Priority:InMemory → SharedPreferences → False
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21919, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Preferences are read only when memory is empty, so a value already in memory is never
        // replaced from preferences.
        if (rewardInfoJson.length() == 0) {
            String jsonCache = (String) MotivatePreference.KEY_REWARD_INFO_JSON.get();
            if (jsonCache == null) {
                jsonCache = "";
            }
            if (jsonCache.length() > 0) {
                rewardInfoJson = jsonCache;
                rewardFetched = true;
            }
        }
        if (videoConfigJson.length() == 0) {
            String cache = (String) MotivatePreference.KEY_MOTIVATE_VIDEO_JSON.get();
            if (cache == null) {
                cache = "";
            }
            if (cache.length() > 0) {
                videoConfigJson = cache;
            }
        }
        // Runs on every call, whether or not either cache changed.
        MotivateVideoManager.loadMotivateVideoConfig();
        return isReady();
    }

    /**
     * <p>Stores the reward info as JSON in memory and SharedPreferences.
     *
     * @param rewardinfo reward info to store
     */
    @JvmStatic
    public static final void saveRewardInfo(@Nullable Rewardinfo rewardinfo) {
        if (PatchProxy.proxy(new Object[]{rewardinfo}, null, changeQuickRedirect, true, 21913, new Class[]{Rewardinfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response leaves both caches and rewardFetched as they were.
        if (rewardinfo == null) {
            MotivateLogger.logWarning("quota.saveFromRewardInfo info=null");
            return;
        }
        String info = GsonUtils.toJson(rewardinfo);
        // A null serialization becomes empty, which writeReward then rejects.
        if (info == null) {
            info = "";
        }
        INSTANCE.writeReward(info);
    }

    /**
     * Looks up a numeric field through getRewardInfoJson, so it may read preferences when memory
     * is empty.
     */
    public final long getJsonLong(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 21923, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        JSONObject rewardInfoObj = parseJson(getRewardInfoJson());
        if (rewardInfoObj != null) {
            return rewardInfoObj.optLong(key, 0L);
        }
        return 0L;
    }

    /**
     * Returns null for empty input or any parse exception instead of throwing; getJsonLong turns
     * null into 0.
     */
    public final JSONObject parseJson(String jsonStr) {
        JSONObject jSONObject;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 21924, new Class[]{String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        if (jsonStr.length() == 0) {
            return null;
        }
        try {
            jSONObject = new JSONObject(jsonStr);
        } catch (Exception unused) {
            jSONObject = null;
        }
        return jSONObject;
    }

    public final void writeReward(String jsonStr) {
        if (PatchProxy.proxy(new Object[]{jsonStr}, this, changeQuickRedirect, false, 21922, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input is ignored, so a blank response cannot clear previously stored info.
        if (jsonStr.length() == 0) {
            MotivateLogger.logWarning("quota.writeReward empty, keep previous");
            return;
        }
        // Memory and preferences are written together, and KEY_QUOTA_CACHE_READY is set to true on
        // each accepted write.
        rewardInfoJson = jsonStr;
        rewardFetched = true;
        MotivatePreference.KEY_REWARD_INFO_JSON.set(jsonStr);
        MotivatePreference.KEY_QUOTA_CACHE_READY.set(true);
    }

    /**
     * Each listener is called on the caller's thread and gets the same value.
     */
    public final void dispatchReady(boolean isReady) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isReady ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21921, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Iterate over a copy so listeners may change the list while being notified
        ArrayList<QuotaListener> snapshot = new ArrayList<>(listeners);
        for (QuotaListener listener : snapshot) {
            listener.onQuotaChanged(isReady);
        }
    }

    /**
     * Static entry used by the prefetch callbacks, which pass RewardQuota.INSTANCE as quotaInfo.
     */
    public static final void notifyReadyChanged(RewardQuota quotaInfo, boolean isReady) {
        if (PatchProxy.proxy(new Object[]{quotaInfo, Byte.valueOf(isReady ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21925, new Class[]{RewardQuota.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        quotaInfo.dispatchReady(isReady);
    }
}
