/*
 * Maps a point given in H5 page coordinates to a position for a native view. The point is scaled
 * by screen width over page width, then offset by the web view's position in its window. An inner
 * PatchProxy hook can replace just the scaling step.
 */
package app.utils

import android.view.View
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ViewPositionHelper {

    /**
     * 按网页H5定位坐标映射至客户端屏幕坐标
     *
     * @param h5Width h5 width
     * @param x      h5 x
     * @param y      h5 y
     */
    @JvmStatic
    fun calculateLocation(x: Int, y: Int, h5Width: Int, webWidget: View): IntArray {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(x, y, h5Width, webWidget),
            null,
            changeQuickRedirect,
            true,
            33154,
            arrayOf<Class<*>>(
                Integer.TYPE, Integer.TYPE, Integer.TYPE, View::class.java
            ),
            IntArray::class.java
        )
        if (result.isSupported) {
            return (result.result as IntArray)
        }
        val h5Location: IntArray =
            PatchProxy.proxy(
                arrayOf<Any?>(x, y, h5Width),
                null,
                changeQuickRedirect,
                true,
                33153,
                arrayOf<Class<*>>(
                    Integer.TYPE, Integer.TYPE, Integer.TYPE
                ),
                IntArray::class.java
            ).takeIf { it.isSupported }?.let {
                it.result
            } as IntArray?
                ?: IntArray(2).apply {
                    // Both axes use the same width ratio, so the aspect is kept. Example: with a
                    // 1080 px screen and h5Width 360, point (100, 50) gives (300, 150). An h5Width
                    // of 0 gives an infinite quotient, which toInt turns into Int.MAX_VALUE, or 0
                    // when that coordinate is 0.
                    this[0] = (x * 1F * DisplayUtils.getScreenMetrics().widthPixels / h5Width).toInt()
                    this[1] = (y * 1F * DisplayUtils.getScreenMetrics().widthPixels / h5Width).toInt()
                }


        //转换为屏幕坐标
        val webLocationArr = IntArray(2)
        // getLocationInWindow gives the view's offset within its window, so adding the scaled
        // point yields a window-relative position.
        webWidget.getLocationInWindow(webLocationArr)
        webLocationArr[0] += h5Location[0]
        webLocationArr[1] += h5Location[1]
        return webLocationArr
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
