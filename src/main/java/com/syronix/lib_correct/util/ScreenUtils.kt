/*
 * Screen measurements for layout decisions. isTallScreen measures the current display on each
 * call, while getScreenHeight and getDisplayHeight compute a height once and keep it in a field.
 * The cached values are not refreshed afterwards, so later calls keep returning the first positive
 * measurement even if the display changes.
 */
package com.syronix.lib_correct.util

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import com.baidu.homework.base.ApplicationHolder
object ScreenUtils {

    /**
     * 0 means not yet measured; only a positive value counts as cached.
     */
    private var cachedScreenHeight = 0
    private var cachedDisplayHeight = 0

    /**
     * 判断是不是超长屏
     */
    fun isTallScreen(context: Context): Boolean {
        // Below Lollipop the screen is never treated as tall.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = windowManager.defaultDisplay
        val realDisplayMetrics = Point()
        d.getRealSize(realDisplayMetrics)
        val height = realDisplayMetrics.y.toFloat()
        val width = realDisplayMetrics.x.toFloat()
        val real: Float
        // Dividing the longer side by the shorter makes the result independent of orientation:
        // 1080x2160 gives 2.0, which is tall, and 1080x1920 gives about 1.78, which is not.
        if (width < height) {
            real = height / width
        } else {
            real = width / height
        }
        return real >= 1.97f
    }

    fun getScreenHeight(): Int {
        if (cachedScreenHeight > 0) {
            return cachedScreenHeight
        }
        var screenHeight = try {
            val wm = ApplicationHolder.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val realDisplayMetrics = DisplayMetrics()
            // Real metrics cover the full panel, including system bar areas; older versions only
            // offer the app-visible metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(realDisplayMetrics)
            } else {
                display.getMetrics(realDisplayMetrics)
            }
            realDisplayMetrics.heightPixels
        } catch (e: Exception) {
            // If the WindowManager path throws, the resources' display metrics are used instead.
            ApplicationHolder.getApplication().resources.displayMetrics.heightPixels
        }
        // A 0 result is stored but fails the positive check, so the next call measures again.
        cachedScreenHeight = screenHeight
        return cachedScreenHeight
    }

    fun getDisplayHeight(): Int {
        if (cachedDisplayHeight > 0) {
            return cachedDisplayHeight
        }
        val height = try {
            // Falls back to resource display metrics when DisplayUtils throws, and caches the
            // result like getScreenHeight.
            DisplayUtils.getScreenMetrics(ApplicationHolder.getApplication()).heightPixels
        } catch (e: Exception) {
            ApplicationHolder.getApplication().resources.displayMetrics.heightPixels
        }
        cachedDisplayHeight = height
        return cachedDisplayHeight
    }
}
