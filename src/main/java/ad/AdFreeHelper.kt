package ad

import ad.flow2.AdFreeSpotListener
import android.app.Activity
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.local.AdFreeInfoModel
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import debug.DebugConfig

/**
 * The app's ad-free state: the stored ad-free info (read at start by AlraToStrategyConfig) and the
 * flag that keeps feed ads from loading for the rest of this process.
 */
object AdFreeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Volatile
    var adFreeInfo: AdFreeInfoModel? = null

    /** Set by the feedback flow: no feed ad loads until the app is started again. */
    @Volatile
    var isAppLifeCycleAllExpressAdNotLoad = false

    /**
     * A duration in ms as its text and its number: whole hours from one hour up, else whole
     * minutes (at least 1), e.g. 7_200_000 gives ("2 小时", 2).
     */
    @JvmStatic
    fun formatDuration(durationMs: Long): Pair<String, Long> {
        return if (durationMs >= 3600_000L) {
            val hours = durationMs / 3600_000L
            Pair("$hours 小时", hours)
        } else {
            val minutes = maxOf(1L, durationMs / 60_000L)
            Pair("$minutes 分钟", minutes)
        }
    }

    /**
     * Ads stop for durationSeconds from now: the end time and the length are kept in adFreeInfo;
     * reason says why, in the debug log.
     */
    @JvmStatic
    fun enableAdFree(durationSeconds: Int, reason: () -> String) {
        val info = adFreeInfo ?: AdFreeInfoModel()
        info.adFreeEndTime = System.currentTimeMillis() + durationSeconds * 1000L
        info.adFreeCutOffTime = durationSeconds * 1000L
        adFreeInfo = info
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("${reason()}，免广告至 ${info.adFreeEndTime}")
        }
    }

    /**
     * Offers the ad-free popup of adPos on activity: an AdFreeDialog of dialogType for source,
     * shown at once (none without a live activity); listener hears of the grant.
     */
    @JvmStatic
    fun showAdFree(dialogType: Int, source: String, adPos: AdPos, activity: Activity?, listener: AdFreeSpotListener?) {
        AdFreeDialog(activity, adPos, dialogType, source, listener).dialog?.show()
    }
}
