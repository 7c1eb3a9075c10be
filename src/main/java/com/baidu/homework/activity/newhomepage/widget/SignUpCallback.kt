package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.base.Callback
import stats.LoginManager
import ui.ToastUtil

private class SignUpCallback(val host: AdPhoneSubmitSession): Callback {
    override fun callback(result: Any?) {
        // Throws if result is null or not a Boolean.
        handleResult(result as Boolean)
    }

    private fun handleResult(isLogin: Boolean) {
        val phone = LoginManager.getInstance().user.phone
        ToastUtil.showToast("正在报名")
        // Submits the logged-in user's phone with an empty checkNum and the default checkType.
        host.submitLead(host.activity, phone, "")
    }
}
