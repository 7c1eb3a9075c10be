/*
 * Reads pixel sizes of the default display and converts dp to px, with each call looking up the
 * WindowManager or resources through BaseApplication, so the application must be set before any
 * call or the `!!` throws.
 */
package com.dradenor.sdk.player.ui.util

import android.content.Context.WINDOW_SERVICE
import android.util.DisplayMetrics
import android.view.WindowManager
import com.baidu.homework.base.BaseApplication

object PlayerScreenUtil {

    @JvmStatic
    fun getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        val manager = BaseApplication.getApplication()!!
            .getSystemService(WINDOW_SERVICE) as WindowManager
        // getMetrics gives the size available to the app, which can leave out system decoration
        // areas such as the navigation bar.
        manager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        val manager = BaseApplication.getApplication()!!
            .getSystemService(WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getRealScreenWidth(): Int {
        val metrics = DisplayMetrics()
        val manager = BaseApplication.getApplication()!!
            .getSystemService(WINDOW_SERVICE) as WindowManager
        // getRealMetrics reports the full display, including areas that getMetrics may leave out.
        manager.defaultDisplay.getRealMetrics(metrics)
        return metrics.widthPixels
    }

    @JvmStatic
    fun getRealScreenHeight(): Int {
        val metrics = DisplayMetrics()
        val manager = BaseApplication.getApplication()!!
            .getSystemService(WINDOW_SERVICE) as WindowManager
        manager.defaultDisplay.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale: Float = BaseApplication.getApplication()!!.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
