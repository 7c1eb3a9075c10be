/*
 * Computes a view's on-screen bounds as left, top, right and bottom pixels, or the whole screen
 * from the origin when the view is null.
 */
package com.alrato.api.util

import android.view.View
import app.display2.DisplayUtils

object ApiUtils {
    /**
     * 获取View在屏幕上左上角和右下角的坐标，View为空时返回整个屏幕的范围
     */
    fun getX1Y1X2Y2(view: View?): Array<Int> {
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val width = view.width
            val height = view.height
            // For example, a 100x50 view at (10, 20) gives [10, 20, 110, 70].
            return arrayOf(
                location[0],
                location[1],
                location[0] + width,
                location[1] + height
            )
        } else {
            return arrayOf(0, 0, DisplayUtils.getScreenMetrics().widthPixels, DisplayUtils.getScreenMetrics().heightPixels)
        }
    }
}
