/*
 * Runnable that cuts text to fit the EditText's content width with a trailing "..." and sets it
 * through ViewUtilKt.setEditTextValue, using ViewUtilKt's redirect for its patch check.
 */
package app.support

import android.graphics.Paint
import android.widget.EditText
import com.meituan.robust.PatchProxy

class EllipsizeTextTask(val editText: EditText, val text: String): Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(editText, text), null, ViewUtilKt.changeQuickRedirect, true, 26955, arrayOf(EditText::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        var text = text
        val width = editText.width - editText.paddingLeft - editText.paddingRight
        with(editText.paint) {
            color = editText.currentHintTextColor
            if (breakText(text, true, width.toFloat(), FloatArray(1)) < text.length) {
                // Example: a width of 100 with "..." measuring 20 leaves 80, so the characters
                // that fit in 80 are kept and "..." is appended. When no room is left, start is 0
                // and the result is "..." alone.
                val ellipsisWidth = width - measureText("...")
                val start = if (ellipsisWidth > 0) breakText(text, true, ellipsisWidth.toFloat(), null) else 0
                text = text.substring(0, if (start < 0) 0 else start) + "..."
            }
        }
        ViewUtilKt.setEditTextValue(editText, text)
    }
}
