package com.homework.alrato.common.tool

import android.view.View
import com.baidu.homework.common.ui.util.DensityUtils
import com.homework.alrato.AdType2
import com.homework.alrato.model.CodePos

object ApiUtils {

    fun getX1Y1X2Y2(view: View?, pos: CodePos?, adType: AdType2): Array<Int> {
        // Without a view, the whole screen is reported as the ad area
        if (view == null) {
            return arrayOf(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
        }
        try {
            // A FLOW slot with renderType 3 that came from a splash, interstitial or reward ad
            // reports the full screen instead of the view bounds.
            if (pos != null && pos.renderType == 3 && adType == AdType2.FLOW && (pos.originAdType == AdType2.SPLASH.code || pos.originAdType == AdType2.INTERSTITIAL.code || pos.originAdType == AdType2.REWARD.code)) {
                return arrayOf(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val width = view.width
            val height = view.height
            // Left, top, right, bottom in screen pixels, e.g. a 300x100 view at (10,200) gives
            // [10,200,310,300].
            return arrayOf(location[0], location[1], location[0] + width, location[1] + height)
        } catch (e: Exception) {
            // Any failure falls back to full screen, like a null view.
            e.printStackTrace()
            return arrayOf(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight())
        }
    }

}
