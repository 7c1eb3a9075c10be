package notice

import android.content.Context
import android.widget.Toast

/**
 * A short notice shown as a toast; duration is Toast's LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
object NoticeToast {
    @JvmStatic
    fun show(context: Context, duration: Int, text: CharSequence) {
        Toast.makeText(context, text, duration).show()
    }
}
