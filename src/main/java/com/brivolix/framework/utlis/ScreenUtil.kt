/*
 * Converts dp to pixels and reports the display's full pixel width and height, caching each size
 * in a field of this singleton after the first lookup. The real metrics come from the window
 * manager; if that throws, the resource display metrics are used and cached instead.
 */
package com.brivolix.framework.utlis

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {
    /**
     * 缓存的屏幕真实宽度（像素）
     */
    private var sScreenWidth: Int
    private val sScreenHeight: Int
    private val sScreenDensity: Float

    /**
     * 缓存的屏幕真实高度（像素）
     */
    private var sRealScreenHeight: Int

    init {
        sScreenWidth = 0
        sScreenHeight = 0
        sScreenDensity = 0f
        sRealScreenHeight = 0
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        val scale: Float = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        // Zero means not yet cached, so the lookup repeats until a positive width is stored.
        if (sScreenWidth > 0) {
            return sScreenWidth
        } else {
            try {
                var m: DisplayMetrics = DisplayMetrics()
                val win: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                win.getDefaultDisplay().getRealMetrics(m)
                sScreenWidth = m.widthPixels
            } catch (e: java.lang.Exception) {
                sScreenWidth = context.getResources().getDisplayMetrics().widthPixels
            }
        }
        return sScreenWidth
    }

    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        // Follows the same zero-means-uncached rule as the width, with the height cached on its
        // own in sRealScreenHeight.
        if (sRealScreenHeight > 0) {
            return sRealScreenHeight;
        } else {
            try {
                var m:DisplayMetrics =  DisplayMetrics();
                val win:WindowManager =context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
                win.getDefaultDisplay().getRealMetrics(m);
                sRealScreenHeight =m.heightPixels;
            } catch (e:java.lang.Exception) {
                sRealScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
            }
        }
        return sRealScreenHeight;
    }
}
