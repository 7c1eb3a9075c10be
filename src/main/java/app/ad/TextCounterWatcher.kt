/*
 * Shows the length of an input as a count out of 100 in a separate TextView, updating it on every
 * text change.
 */
package app.ad

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

//文本输入字数计数监听器
class TextCounterWatcher(val textView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(s, start, before, count),
                this, changeQuickRedirect, false, 29477,
                arrayOf<Class<*>>(CharSequence::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) return

        // Example: 37 characters show 37/100 in grey, while 100 or more turn the count red. The
        // watcher only reports the count and never trims the text.
        val len = s.length //内容长度
        val limit = 100 //限制长度
        val countText = "$len/$limit" //显示内容

        textView.text = countText
        if (len >= limit) {
            textView.setTextColor(Color.parseColor("#F54327")) //达到限制显示红色
        } else {
            textView.setTextColor(Color.parseColor("#C4C8CC")) //正常显示灰色
        }
    }
    override fun afterTextChanged(s: Editable?) {}

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
