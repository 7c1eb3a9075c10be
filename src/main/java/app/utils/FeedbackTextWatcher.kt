/*
 * Keeps the feedback sheet's counter in step with its input box. On each text change it copies the
 * box's text into FeedbackView.feedbackContent and writes the length as n/100. The view's
 * overLimit flag records which side of 100 characters the text was on. Because of that flag,
 * TextAndLogHelper.b runs only when the length crosses that line, not on every keystroke.
 */
package app.utils

import android.text.Editable
import android.text.TextWatcher
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.core.util.TextAndLogHelper

class FeedbackTextWatcher(val feedbackView: FeedbackView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s, start, count, after),
                this,
                changeQuickRedirect,
                false,
                33166,
                arrayOf<Class<*>>(
                    CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            // Only the patch hook runs here; the TextWatcher interface requires the override.
            return
        }

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val context = feedbackView.context
        if (PatchProxy.proxy(
                arrayOf<Any?>(s, start, before, count),
                this,
                changeQuickRedirect,
                false,
                33167,
                arrayOf<Class<*>>(
                    CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Reads the view's inputEdit rather than s; FeedbackView attaches this watcher to that
        // box, so both hold the same text.
        this.feedbackView.feedbackContent = feedbackView.inputEdit?.text.toString()
        feedbackView.countText?.setText(s.length.toString() + "/100")
        // Example: typing the 100th character sets overLimit to true and passes
        // feedback_input_color; deleting back to 99 sets it to false and passes
        // feedback_input_empty. Length counts UTF-16 chars, and nothing here stops it going past
        // 100.
        if (s.length >= 100) {
            if (!feedbackView.overLimit) {
                feedbackView.countText?.let { TextAndLogHelper.b(context, R.drawable.feedback_input_color, it) }
                feedbackView.overLimit = true
            }
        } else if (feedbackView.overLimit) {
            feedbackView.countText?.let { TextAndLogHelper.b(context, R.drawable.feedback_input_empty, it) }
            feedbackView.overLimit = false
        }

    }

    override fun afterTextChanged(s: Editable) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 33168, arrayOf<Class<*>>(
                Editable::class.java
            ), Void.TYPE).isSupported
        ) {
            return
        }

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
