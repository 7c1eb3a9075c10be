/*
 * Converts positions given in design units into screen pixels, then shifts them by a view's
 * position in its window; getWHOnActivity builds its result on getWHOnLayout.
 */
package com.baidu.homework.activity.util

import app.display2.DisplayUtils
import android.view.View
fun getWHOnActivity(x: Int, y: Int, width: Int, view: View): IntArray {
    val posOnLayout = getWHOnLayout(x, y, width)
    val rootPos = intArrayOf(0, 0)
    view.getLocationInWindow(rootPos)
    rootPos[0] = rootPos[0] + posOnLayout[0]
    rootPos[1] = rootPos[1] + posOnLayout[1]
    return rootPos
}


// Scales a position given in design units (relative to the design width) to screen pixels.
fun getWHOnLayout(x: Int, y: Int, width: Int): IntArray {
    var newLeft = x * 1f * DisplayUtils.getScreenMetrics().widthPixels
    var newTop = y * 1f * DisplayUtils.getScreenMetrics().widthPixels
    val intArrayOf = intArrayOf(0, 0)
    // Both axes scale by screen width over design width: x=375 and width=750 on a 1080-pixel-wide
    // screen gives 540, and fractions are truncated.
    intArrayOf[0] = (newLeft / width).toInt()
    intArrayOf[1] = (newTop / width).toInt()
    return intArrayOf
}
