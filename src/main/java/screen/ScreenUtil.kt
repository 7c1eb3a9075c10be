package screen

import android.content.res.Resources

/**
 * Screen sizes cached by the pages that read them (0 until a page has measured them), and dp to
 * pixel conversion on the system display.
 */
object ScreenUtil {
    @JvmStatic
    var screenWidth: Int = 0

    @JvmStatic
    var screenHeight: Int = 0

    @JvmStatic
    fun dp2px(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
