/*
 * Computes an ad view's on-screen rectangle as left, top, right, bottom pixels, using the full
 * screen when the view's own bounds are not taken.
 */
package com.homework.alrato.common.tool

import app.display2.DisplayUtils
import android.view.View
import com.homework.alrato.AdFormat
import com.homework.alrato.model.CodePos

object ApiUtils {

    fun getX1Y1X2Y2(view: View?, pos: CodePos?, adType: AdFormat): Array<Int> {
        // Without a view, the whole screen is reported as the ad area
        if (view == null) {
            return arrayOf(0, 0, DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels)
        }
        try {
            // A FLOW ad with render type 3 whose originating format was splash, interstitial or
            // reward reports full-screen bounds instead of the view's own.
            if (pos != null && pos.renderType == 3 && adType == AdFormat.FLOW && (pos.originAdType == AdFormat.SPLASH.code || pos.originAdType == AdFormat.INTERSTITIAL.code || pos.originAdType == AdFormat.REWARD.code)) {
                return arrayOf(0, 0, DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels)
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val width = view.width
            val height = view.height
            // Right and bottom are left and top plus size; e.g. a 300x250 view at (20, 100) gives
            // [20, 100, 320, 350].
            return arrayOf(location[0], location[1], location[0] + width, location[1] + height)
        } catch (e: Exception) {
            e.printStackTrace()
            return arrayOf(0, 0, DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels)
        }
    }

}
