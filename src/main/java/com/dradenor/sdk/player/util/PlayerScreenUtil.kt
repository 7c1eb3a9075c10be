/*
 * Resizes views and text and measures the display for the player. Each size setter reads the
 * view's current layout params, overwrites width, height or both, and assigns the params back so
 * the view lays itself out again. The setters take either a dimension resource, which is resolved
 * to whole pixels, or a raw pixel value, and they ignore a null view. The measuring helpers fall
 * back to the application context when none is given and read the default display into a Point.
 */
package com.dradenor.sdk.player.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DimenRes
import com.baidu.homework.base.AppContext

object PlayerScreenUtil {

    @JvmStatic
    fun changeViewHeightSize(view: View?, @DimenRes height: Int) {
        if (view == null) {
            return
        }
        // Assumes the view already has layout params, either from being added to a parent or from
        // being given params directly.
        val layoutParams = view.layoutParams
        layoutParams.height = view.resources.getDimensionPixelSize(height)
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun changeViewWidthSize(view: View?, @DimenRes width: Int) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams.width = view.resources.getDimensionPixelSize(width)
        view.layoutParams = layoutParams
    }

    @JvmStatic
    fun changeViewSizeDimen(view: View?, @DimenRes width: Int, @DimenRes height: Int) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams.width = view.resources.getDimensionPixelSize(width)
        layoutParams.height = view.resources.getDimensionPixelSize(height)
        view.layoutParams = layoutParams
    }

    /**
     * Values are raw pixels, so layout constants such as ViewGroup.LayoutParams.MATCH_PARENT (-1)
     * can be passed here too.
     */
    @JvmStatic
    fun changeViewSizeInt(view: View?, width: Int, height: Int) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * 改变控件高度
     */
    @JvmStatic
    fun changeViewHeightByValue(view: View?, height: Int) {
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * 获取可用的屏幕宽度
     * 以实际可用的方式来
     */
    @JvmStatic
    fun getAvailableScreenWidth(context: Context?): Int {
        val trueContext = context ?: AppContext.application
        val windowManager = trueContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        @Suppress("DEPRECATION")
        display?.getRealSize(size)
        return size.x
    }

    /**
     * 获取可用的屏幕高度
     */
    @JvmStatic
    fun getAvailableScreenHeight(context: Context?): Int {
        val trueContext = context ?: AppContext.application
        val isSupportNavBar = BarUtils.isSupportNavBar(trueContext)
        val windowManager = trueContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        // Only when BarUtils.isSupportNavBar is true and the device is in portrait is getSize
        // used, which leaves out the bar; landscape and devices without the bar get the full real
        // height.
        if (isSupportNavBar) {
            if (trueContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                @Suppress("DEPRECATION")
                display?.getRealSize(size)
            } else {
                @Suppress("DEPRECATION")
                display?.getSize(size)
            }
        } else {
            @Suppress("DEPRECATION")
            display?.getRealSize(size)
        }
        return size.y
    }

    @JvmStatic
    fun changeTextSize(textView: TextView?, size: Float) {
        if (textView == null) {
            return
        }
        // The size is read as pixels, not sp, so the user's font scale is not applied again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val trueContext = context ?: AppContext.application
        val scale = trueContext.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (dp * scale + 0.5f).toInt()
    }
}
