/*
 * Converts design-size values to screen pixels using the ratio of screen width to a base width,
 * and shifts a view's window position by those scaled amounts. locateScaledView builds on
 * scaleSize. Each method first offers its call to PatchProxy.
 */
package com.baidu.homework.activity.evaluate

import app.display2.DisplayUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ViewScaleUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // Scales design-size values by the screen width relative to the design base width.
    @JvmStatic
    fun scaleSize(value: Int, otherValue: Int, baseValue: Int): IntArray {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(value, otherValue, baseValue), null, changeQuickRedirect, true, 11041,
                arrayOf<Class<*>?>(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType), IntArray::class.java)
        // When the proxy reports the call as supported, its result is returned in place of the
        // local computation.
        if (proxy.isSupported) {
            return proxy.result as IntArray
        }
        val intArray = IntArray(2)
        // The value becomes a float before the division and is truncated at the end. For example,
        // value 100 with base 750 on a 1080-pixel-wide screen gives 144.
        intArray[0] = (value * 1.0f * DisplayUtils.getScreenMetrics().widthPixels / baseValue).toInt()
        // The second value is also scaled by width, not height.
        intArray[1] = (otherValue * 1.0f * DisplayUtils.getScreenMetrics().widthPixels / baseValue).toInt()
        return intArray
    }

    @JvmStatic
    fun locateScaledView(value: Int, otherValue: Int, baseValue: Int, view: View): IntArray {
        val proxy = PatchProxy.proxy(
                arrayOf<Any?>(value, otherValue, baseValue, view), null, changeQuickRedirect, true, 11042,
                arrayOf<Class<*>?>(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        View::class.java), IntArray::class.java)
        if (proxy.isSupported) {
            return proxy.result as IntArray
        }
        val size = ViewScaleUtils.scaleSize(value, otherValue, baseValue)
        val buff = IntArray(2)
        // The buffer receives the view's window x and y. For example, (20, 300) plus a scaled size
        // of (144, 72) returns (164, 372).
        view.getLocationInWindow(buff)
        buff[0] += size[0]
        buff[1] += size[1]
        return buff
    }
}
