/*
 * Helpers for ADX ads: one builds a click handler from an ad item's fields, the other checks
 * whether enough impressions were reached.
 */
package com.baidu.homework.activity.videos.video.widget.ad.adx

import android.app.Activity
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.imp.splash.nativ.ADXAdItem

object AdxAdUtils {
    @JvmStatic
    fun openAdxClick(activity: Activity, adxAdItem: ADXAdItem) {
        ADXClickHelper.ClickBuilder(activity, adxAdItem.btype, adxAdItem.content)
            .setSourceType(adxAdItem.position)
            .setClickCode(adxAdItem.adarticle)
            .setShareClick(adxAdItem.shareClick)
            .isPreClickHandled()
    }

    @JvmStatic
    fun isShowRatioReached(totalCount: Int, reachedCount: Int): Boolean {
        // A total of zero or less returns false, which also keeps the division below from dividing
        // by zero.
        if (totalCount <= 0) {
            return false
        }
        if (totalCount <= 30000) {
            // Up to 30000 the reached share must be two thirds, e.g. 20 of 30 passes and 19 of 30
            // fails; above that 30000 reached suffices.
            if (reachedCount * 1.0f / totalCount >= 0.6666667f) {
                return true
            }
        } else if (reachedCount >= 30000) {
            return true
        }
        return false
    }
}
