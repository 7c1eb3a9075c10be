/*
 * Measures screen height in pixels in two ways, each cached in a field after the first positive
 * result, and classifies a display as tall from its full physical size. Both height getters fall
 * back to the application Resources metrics when their primary lookup throws. Every method first
 * lets PatchProxy supply the result.
 */
package app.image4

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import app.display2.DisplayUtils
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 显示工具类
 */
object DisplayUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
    /**
     * Zero means not yet measured. Because the getters only reuse values above zero, a measured
     * height of 0 is recomputed on every call.
     */
    @JvmField
    var screenHeightCache = 0
    @JvmField
    var realScreenHeightCache = 0

    /**
     * 屏幕实际高度（getRealMetrics），单位为像素，首次获取后缓存
     */
    fun getScreenHeight(): Int {
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40025, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        if (screenHeightCache > 0) {
            return screenHeightCache
        }
        val height: Int = try {
            val windowManager = AppContext.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val dm = DisplayMetrics()
            // getRealMetrics reports the whole display without subtracting system decorations such
            // as the navigation bar, so it can exceed the Resources height used in the fallback.
            display.getRealMetrics(dm)
            dm.heightPixels
        } catch (e: Exception) {
            AppContext.appContext.getResources().getDisplayMetrics().heightPixels
        }
        screenHeightCache = height
        return height
    }

    /**
     * 屏幕高度，单位为像素，首次获取后缓存
     */
    fun getRealScreenHeight(): Int {
        val redirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 40026, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        if (realScreenHeightCache > 0) {
            return realScreenHeightCache
        }
        val h: Int = try {
            DisplayUtils.getScreenMetrics(AppContext.appContext).heightPixels
        } catch (e: Exception) {
            AppContext.appContext.getResources().getDisplayMetrics().heightPixels
        }
        realScreenHeightCache = h
        return h
    }

    /**
     * 当前机型是否为高屏机型
     * @param activity 当前 Activity 实例
     * @return true-高屏机型, false-普通屏幕
     */
    fun isTallScreen(activity: ZybBaseActivity): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 40024, arrayOf<Class<*>>(Context::class.java), Boolean::class.javaPrimitiveType)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
        val point = Point()

        display.getRealSize(point)

        val screenWidth: Int = point.x
        val screenHeight: Int = point.y

        // Dividing the longer side by the shorter makes the ratio independent of orientation.
        // 1080x2340 and 2340x1080 both give about 2.17, so true, while 1080x1920 gives about 1.78,
        // so false.
        val ratio = if (screenWidth < screenHeight) {
            screenHeight.toFloat() / screenWidth.toFloat()
        } else {
            screenWidth.toFloat() / screenHeight.toFloat()
        }

        // The bound is inclusive, so a ratio of exactly 1.97 counts as tall.
        return ratio >= 1.97f
    }

}
