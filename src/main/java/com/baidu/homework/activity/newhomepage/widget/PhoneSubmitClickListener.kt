/*
 * Handles the send-code tap on the phone form. It strips spaces from the number and checks it with
 * submitView.isValidPhone. On success it requests the code and moves focus to nextInput; otherwise
 * it shows a toast and leaves focus where it is.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class PhoneSubmitClickListener(
    private val phoneEdit: EditText,
    private val submitView: AdPhoneSubmitView,
    private val activity: ZybBaseActivity,
    private val tipView: TextView?,
    private val nextInput: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(phoneEdit, submitView, activity, tipView, nextInput, v), null,
                AdPhoneSubmitView.changeQuickRedirect, true, 4949,
                arrayOf<Class<*>>(EditText::class.java, AdPhoneSubmitView::class.java, ZybBaseActivity::class.java,
                    TextView::class.java, EditText::class.java, View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (submitView.isValidPhone(phoneEdit.text.toString().replace(" ", ""))) {
            // tipView is declared nullable but must be non-null on this path, or the !! throws
            // before any request is made.
            submitView.sendAuthCode(activity, phoneEdit, tipView!!, phoneEdit.text.toString().replace(" ", ""))
            nextInput.requestFocus()
            return
        }
        // The toast is the only feedback for an invalid number; no field is cleared.
        ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7")
    }
}
