/*
 * Watches the title text on the publish page. After each edit it makes an empty title plain with
 * the clear icon hidden, and a non-empty one bold with the icon shown. It trims the title to 20
 * characters with a toast, writes the remaining count into titleTextCount and refreshes the send
 * buttons.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils

class VipBannerClickListener(val activity: UgcPublishContentActivity) : TextWatcher {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun afterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(arrayOf(editable), this, changeQuickRedirect, false, 4568, arrayOf(
                Editable::class.java
            ), Void.TYPE).isSupported) return
        if (editable == null || editable.length == 0) {
            activity.titleInput.typeface = Typeface.DEFAULT;
            activity.titleClearIcon.visibility = View.GONE;
        } else {
            activity.titleInput.typeface = Typeface.DEFAULT_BOLD;
            activity.titleClearIcon.visibility = View.VISIBLE;
        }
        // A null editable counts as 0. Trimming calls this method again with 20 characters, and
        // that second pass sets the final counter.
        if (editable?.length ?: 0 > 20) {
            activity.titleInput.setText(editable?.subSequence(0, 20))
            activity.titleInput.setSelection(20)
            ToastUtils.showToast("标题最多输入20个字哦")
        }
        // An empty title shows "0/20". Five characters show "15", more than 20 show "0", and a
        // null editable shows "20".
        activity.titleTextCount.text =
            if (editable != null && editable.length == 0) "0/20" else "" + (if (editable?.length ?: 0 > 20) 0 else 20 - (editable?.length
                ?: 0))
        // This runs after every change, so the send buttons follow the title as it is typed.
        activity.refreshSendButtons()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
