/*
 * Ignores the callback's boolean: every callback shows a toast and submits the logged-in user's
 * phone as a lead with an empty check number and the default check type.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.base.ResultCallback
import stats.LoginManager
import ui.ToastUtil

class SignUpCallback(val host: AdPhoneSubmitSession): ResultCallback<Boolean> {
    override fun callback(result: Boolean) {
        handleResult(result)
    }

    private fun handleResult(isLogin: Boolean) {
        val phone = LoginManager.getInstance().user.phone
        ToastUtil.showToast("正在报名")
        host.submitLead(host.activity, phone, "")
    }
}
