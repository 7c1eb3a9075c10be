/*
 * Caps the publish page's body text at 1000 characters. After each edit that makes the watched
 * text longer than 1000, it writes back the first 1000 characters into contentInput, puts the
 * cursor at the end and shows a toast.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.text.Editable
import android.text.TextWatcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils

class RawResourceHelper(val activity: UgcPublishContentActivity) : TextWatcher {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun afterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 4569, arrayOf(
                Editable::class.java
            ), Void.TYPE).isSupported) return
        // A null editable counts as 0 and is never trimmed. setText calls this method again with
        // exactly 1000 characters, which fails the check, so pasting up to 1005 trims only once.
        if (editable?.length ?: 0 > 1000) {
            activity.contentInput.setText(editable?.subSequence(0, 1000))
            activity.contentInput.setSelection(1000)
            ToastUtils.showToast("正文最多输入1000个字哦")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
