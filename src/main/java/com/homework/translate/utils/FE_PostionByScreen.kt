/*
 * Maps a point given in a layout of a stated width onto screen pixels. getWHOnActivity then
 * offsets that point by a view's position in its window. Both functions let a Robust patch replace
 * their result first.
 */
package com.homework.translate.utils

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun getWHOnActivity(x: Int, y: Int, width: Int, view: View): IntArray {
    val result = PatchProxy.proxy(arrayOf<Any>(x, y, width, view), null, changeQuickRedirect, true, 26034, arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, View::class.java), IntArray::class.java)
    if (result.isSupported) {
        return result.result as IntArray
    }
    val childLoc = getWHOnLayout(x, y, width)
    val location = IntArray(2)
    // These are window coordinates, so the result is relative to the window, not the whole screen.
    view.getLocationInWindow(location)
    location[0] = location[0] + childLoc[0]
    location[1] = location[1] + childLoc[1]
    return location
}

fun getWHOnLayout(x: Int, y: Int, width: Int): IntArray {
    val result = PatchProxy.proxy(arrayOf<Any>(x, y, width), null, changeQuickRedirect, true, 26033, arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java), IntArray::class.java)
    if (result.isSupported) {
        return result.result as IntArray
    }
    var location = IntArray(2)
    // Both axes are scaled by the width ratio. Float math avoids integer truncation before the
    // division. For example, x=100, y=50, width=1080 on a 1440px-wide screen gives 133 and 66,
    // because toInt truncates.
    location[0] = (x * 1.0f * app.display2.DisplayUtils.getScreenMetrics().widthPixels / width).toInt()
    location[1] = (y * 1.0f * app.display2.DisplayUtils.getScreenMetrics().widthPixels / width).toInt()

    return location
}
