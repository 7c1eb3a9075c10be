/*
 * Converts dp to whole pixels using the display density.
 */
package app.display

import android.content.Context

object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float) : Int {
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
