package com.syronix.lib_correct.util

import app.display2.DisplayUtils
import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import com.baidu.homework.base.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stays null unless PatchProxy installs a redirect; while null, every function below runs its own
 * body.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Converts dp to whole pixels with the application context's density, so it can be used outside an
 * Activity.
 */
fun Number.dp2px(): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32591, arrayOf<Class<*>>(Number::class.java), Int::class.java)
    return if (result.isSupported) {
        result.result as Int
    } else DisplayUtils.dpToPx(AppContextHolder.getContext(), this.toFloat())
}


/**
 * Converts in the other direction, also rounding to a whole number.
 */
fun Number.px2dp(): Int {
    val result = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 32594, arrayOf<Class<*>>(Number::class.java), Int::class.java)
    return if (result.isSupported) {
        result.result as Int
    } else DisplayUtils.pxToDp(AppContextHolder.getContext(), this.toFloat())
}


/**
 * Looks the view up on first access and caches that result, even null, so first touch it after
 * setContentView. NONE mode takes no lock, so use it on the main thread only.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.id(@IdRes resId: Int): Lazy<T> {
    val result = PatchProxy.proxy(arrayOf<Any>(this, resId), null, changeQuickRedirect, true, 32592, arrayOf<Class<*>>(Activity::class.java, Int::class.java), Lazy::class.java)
    return if (result.isSupported) {
        result.result as Lazy<T>
    } else lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(resId)
    }
}


/**
 * Looks the view up at once; the unchecked cast fails at the call site if the id holds another
 * view type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes resId: Int): T {
    val result = PatchProxy.proxy(arrayOf<Any>(this, resId), null, changeQuickRedirect, true, 32593, arrayOf<Class<*>>(Activity::class.java, Int::class.java), View::class.java)
    return if (result.isSupported) {
        result.result as T
    } else findViewById<View>(resId) as T
}
