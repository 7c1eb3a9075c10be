/*
 * TextWatcher that shows the text's length out of 100 in a counter view, colouring the counter red
 * at 100 or more and grey below that. Only onTextChanged does any work.
 */
package app.ad

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackTextCounter(
    val counterView: TextView,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf(s, start, before, count), this, changeQuickRedirect, false, 29512, arrayOf(
                CharSequence::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE
            ), Void.TYPE).isSupported
        ) {
            return
        }
        // The length is counted in CharSequence chars, so 37 chars shows "37/100"; nothing here
        // stops the text going past 100.
        counterView.text = "${s.length}/100"
        // The counter turns red exactly at 100, not only beyond it.
        if (s.length >= 100) {
            counterView.setTextColor(Color.parseColor("#F54327"))
        } else {
            counterView.setTextColor(Color.parseColor("#C4C8CC"))
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
