/*
 * Shows a string in a TextView sized by whether it contains Chinese characters, and sets a hint
 * view's visibility from the same test.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget2

import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object HomeTextBinder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun bindText(textView: TextView?, text: String?, hintView: TextView?) {
        if (PatchProxy.proxy(arrayOf(textView, text, hintView), this, changeQuickRedirect, false, 4469, arrayOf(TextView::class.java, String::class.java, TextView::class.java), Void.TYPE).isSupported) {
            return
        }
        // 绑定文本，仅在文本非空且不含中文时显示提示视图。
        textView?.let {
            it.text = text
            // For example, "数学" gives 16 and "math" gives 18, in scaled pixels as
            // TextView.setTextSize(float) takes them.
            it.textSize = if (ChineseCharChecker.containsChinese(text)) 16f else 18f
        }

        // A null view is skipped without affecting the other.
        hintView?.let {
            it.visibility = if (text.isNullOrEmpty() || ChineseCharChecker.containsChinese(text)) View.GONE else View.VISIBLE
        }

    }
}
