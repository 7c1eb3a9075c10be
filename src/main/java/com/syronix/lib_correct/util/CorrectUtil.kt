/*
 * Provides screen-size queries plus view and unit helpers for the correction module. The two
 * screen heights are read from the context held by AppContextHolder and kept in private fields, so
 * once a positive value is stored, later calls return it without touching the display again.
 * isAllScreenDevice instead reads the display on every call through the context it is given. The
 * top-level extensions first offer each call to PatchProxy through the shared changeQuickRedirect
 * field, and compute locally only when the proxy reports the call as unsupported.
 */
package com.syronix.lib_correct.util

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.baidu.homework.base.AppContextHolder
import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
object CorrectUtil {

    private var sRealScreenHeight = 0
    private var sScreenHeight = 0
    /**
     * From API 17, getRealMetrics includes the system bars; older devices get the app window
     * metrics. Any exception falls back to the resources display height. A result of 0 is not
     * cached and is computed again on the next call.
     */
    fun getRealScreenHeight(): Int {
        if (sRealScreenHeight > 0) {
            return sRealScreenHeight
        }
        try {
            val manager = AppContextHolder
                    .getContext()
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val realm = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(realm)
            } else {
                display.getMetrics(realm)
            }
            sRealScreenHeight = realm.heightPixels
        } catch (e: Exception) {
            sRealScreenHeight = AppContextHolder.getContext().resources.displayMetrics.heightPixels
        }
        return sRealScreenHeight
    }

    val screenHeight: Int
        get() {
            if (sScreenHeight > 0) {
                return sScreenHeight
            }
            try {
                sScreenHeight = DisplayUtils.getScreenMetrics(AppContextHolder
                        .getContext()).heightPixels
            } catch (e: Exception) {
                sScreenHeight = AppContextHolder.getContext().resources.displayMetrics.heightPixels
            }
            return sScreenHeight
        }

    fun isAllScreenDevice(context: Context): Boolean {
        // Devices below API 21 always count as not full screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val width: Float
        val height: Float
        // The sides are ordered so the ratio does not depend on orientation; e.g. 1080x2340 gives
        // 2.17 and counts as full screen, while 1080x1920 gives 1.78 and does not.
        if (point.x < point.y) {
            width = point.x.toFloat()
            height = point.y.toFloat()
        } else {
            width = point.y.toFloat()
            height = point.x.toFloat()
        }
        if (height / width >= 1.97f) {
            return true
        }
        return false
    }
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun Number.dp2px(): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32591, arrayOf<Class<*>>(Number::class.java), Int::class.java)
    return if (result.isSupported) {
        result.result as Int
    } else DisplayUtils.dpToPx(AppContextHolder.getContext(), this.toFloat())
}


fun Number.px2dp(): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32594, arrayOf<Class<*>>(Number::class.java), Int::class.java)
    return if (result.isSupported) {
        result.result as Int
    } else DisplayUtils.pxToDp(AppContextHolder.getContext(), this.toFloat())
}


@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.id(@IdRes resId: Int): Lazy<T> {
    val result = PatchProxy.proxy(arrayOf<Any>(this, resId), null, changeQuickRedirect, true, 32592, arrayOf<Class<*>>(Activity::class.java, Int::class.java), Lazy::class.java)
    return if (result.isSupported) {
        result.result as Lazy<T>
    } else lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(resId)
    }
}


@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes resId: Int): T {
    val result = PatchProxy.proxy(arrayOf<Any>(this, resId), null, changeQuickRedirect, true, 32593, arrayOf<Class<*>>(Activity::class.java, Int::class.java), View::class.java)
    return if (result.isSupported) {
        result.result as T
    } else findViewById<View>(resId) as T
}
