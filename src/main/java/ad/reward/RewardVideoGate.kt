/*
 * Decides whether the video-preview and snap-search reward videos may be shown, and counts each
 * showing against a daily cap taken from remote config. Each check first lets a PatchProxy
 * redirect answer. It then asks RewardEntryChecker whether the entry is open, and then calls
 * isWithinRewardLimit with that feature's count and last-time preferences. recordRewardUsage
 * writes to the same pair of preferences, so the cap only counts showings that callers report
 * through it. The stored count is shared state that isWithinRewardLimit may also reset to zero on
 * a new day.
 */
package ad.reward

import ad.RewardEntryChecker
import app.reward.RewardVideoConfigProvider
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.video_sdk.excitation.VipRewardPreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 激励视频展示总闸
 */
object RewardVideoGate {
    /**
     * Redirect consulted at the top of each method here; when PatchProxy reports the call as
     * supported, its result replaces the method body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** 是否可展示视频预览激励视频 */
    fun canShowVideoPreview(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 21853,
            arrayOf<Class<*>>(), java.lang.Boolean.TYPE
        )
        if (result.isSupported) return result.result as Boolean
        // The entry key comes from a redirect on the RewardAdListener companion; when that call is
        // not supported, the fixed key is used instead.
        val entryResult = PatchProxy.proxy(
            arrayOf<Any?>(), RewardAdListener.Companion, RewardAdListener.Companion.changeQuickRedirect, false, 21849,
            arrayOf<Class<*>>(), String::class.java
        )
        val entryKey = if (entryResult.isSupported) entryResult.result as String else "170"
        val available = RewardEntryChecker.canShowRewardEntry(entryKey)
        // A closed entry returns before any preference is read, so the daily reset below does not
        // run.
        if (!available) return false
        return isWithinRewardLimit(VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW,
            VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW_LAST_TIME)
    }

    /** 是否可展示拍照搜题激励视频 */
    fun canShowSnapSearch(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 21854,
            arrayOf<Class<*>>(), java.lang.Boolean.TYPE
        )
        if (result.isSupported) return result.result as Boolean
        val entryResult = PatchProxy.proxy(
            arrayOf<Any?>(), RewardAdListener.Companion, RewardAdListener.Companion.changeQuickRedirect, false, 21851,
            arrayOf<Class<*>>(), String::class.java
        )
        val entryKey = if (entryResult.isSupported) entryResult.result as String else "169"
        val available = RewardEntryChecker.canShowRewardEntry(entryKey)
        if (!available) return false
        return isWithinRewardLimit(
            VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH,
            VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH_LAST_TIME
        )
    }

    /**
     * Returns true while today's count for the feature is below its remote cap. Example: with a
     * cap of 3 and a last time earlier today, a stored count of 2 gives true and 3 gives false.
     * With a last time from an earlier day, the count is set to 0 and true is returned without
     * comparing.
     */
    fun isWithinRewardLimit(preference: VipRewardPreference,
                            preferenceLastTime: VipRewardPreference): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(preference, preferenceLastTime), this, changeQuickRedirect, false, 21857,
            arrayOf<Class<*>>(PreferenceHelper.PreferenceItem::class.java, PreferenceHelper.PreferenceItem::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) return result.result as Boolean
        val remoteMaxCount: Int
        // Only the two known count preferences have a cap; any other preference is refused.
        if (preference == VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW) {
            remoteMaxCount = RewardVideoConfigProvider.getRewardVideoConfig()?.videoPreviewCount ?: 0
        } else if (preference == VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH) {
            remoteMaxCount = RewardVideoConfigProvider.getRewardVideoConfig()?.snapSearchCount ?: 0
        } else {
            return false
        }

        // A missing config or a cap of zero or less turns the feature off entirely.
        if (remoteMaxCount <= 0) return false

        val lastTime = preferenceLastTime.get() as Long
        val isToday = DateUtils2.isToday(lastTime)
        return if (isToday) {
            val currentCount = preference.get() as Int
            currentCount < remoteMaxCount
        } else {
            // 新的一天重置次数
            preference.set(0)
            true
        }
    }

    /** 记录一次激励视频使用：次数加一并更新时间 */
    fun recordRewardUsage(preference: VipRewardPreference,
                          preferenceLastTime: VipRewardPreference) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(preference, preferenceLastTime), this, changeQuickRedirect, false, 21858,
                arrayOf<Class<*>>(PreferenceHelper.PreferenceItem::class.java, PreferenceHelper.PreferenceItem::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val remoteMaxCount: Int
        if (preference == VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW) {
            remoteMaxCount = RewardVideoConfigProvider.getRewardVideoConfig()?.videoPreviewCount ?: 0
        } else if (preference == VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH) {
            remoteMaxCount = RewardVideoConfigProvider.getRewardVideoConfig()?.snapSearchCount ?: 0
        } else {
            return
        }
        if (remoteMaxCount <= 0) return

        // Reading through Number before toInt accepts any numeric stored type. Example: a stored 2
        // becomes 3.
        preference.set((preference.get() as Number).toInt() + 1)
        preferenceLastTime.set(System.currentTimeMillis())
    }
}
