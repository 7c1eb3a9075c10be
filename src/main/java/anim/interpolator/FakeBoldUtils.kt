package anim.interpolator

import android.widget.TextView

/**
 * Draws a text view's text in the paint's fake bold, for fonts without a bold face.
 */
object FakeBoldUtils {
    @JvmStatic
    fun setFakeBold(view: TextView?) {
        view ?: return
        view.paint.isFakeBoldText = true
        view.invalidate()
    }
}
