package com.homework.translate.utils

import android.view.View
/**
 * 按屏幕宽度与基准宽度的比例对坐标进行缩放。
 *
 * @param x 原始横坐标。
 * @param y 原始纵坐标。
 * @param baseWidth 用于缩放计算的基准宽度。
 * @return 缩放后的坐标 [x, y] 的 IntArray。
 */
fun scaleSize(x: Int, y: Int, baseWidth: Int): IntArray {
    val scale = IntArray(2)
    // Both axes scale by the width ratio, so proportions hold. For example, x=100 with base 375 on
    // a 750-wide screen gives 200, with fractions truncated.
    scale[0] = (x * 1.0f * app.display2.DisplayUtils.getScreenMetrics().widthPixels / baseWidth).toInt()
    scale[1] = (y * 1.0f * app.display2.DisplayUtils.getScreenMetrics().widthPixels / baseWidth).toInt()
    return scale
}

/**
 * 缩放坐标后再加上控件在窗口中的位置。
 */
fun getScaledLocation(x: Int, y: Int, baseWidth: Int, view: View): IntArray {
    val scale = scaleSize(x, y, baseWidth)
    val location = IntArray(2)
    view.getLocationInWindow(location)
    location[0] += scale[0]
    location[1] += scale[1]
    return location
}
