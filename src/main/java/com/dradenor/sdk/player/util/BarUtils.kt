/*
 * Detects a navigation bar by comparing the display's full size with the size the app may use.
 */
package com.dradenor.sdk.player.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object BarUtils {
    /**
     * 是否有导航栏：屏幕实际尺寸大于应用可用尺寸时认为有
     */
    @JvmStatic
    fun isSupportNavBar(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return false
        @Suppress("DEPRECATION")
        val display = windowManager.defaultDisplay ?: return false
        val real = Point()
        val usable = Point()
        @Suppress("DEPRECATION")
        display.getRealSize(real)
        @Suppress("DEPRECATION")
        display.getSize(usable)
        // A difference on either axis counts: real 1080x2400 against usable 1080x2274 gives true.
        return real.y != usable.y || real.x != usable.x
    }
}
