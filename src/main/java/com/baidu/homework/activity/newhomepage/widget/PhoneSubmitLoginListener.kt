/*
 * Listens for the outcome of a login dialog; once a login succeeds it immediately submits the lead
 * for the wrapped AdPhoneSubmitSession using the signed-in user's phone, while failure, change and
 * cancel events are ignored.
 */
package com.baidu.homework.activity.newhomepage.widget

import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import stats.LoginManager
import ui.ToastUtil

/**
 * 功能说明：手机自动提交登录监听
 */
class PhoneSubmitLoginListener(@JvmField val view: AdPhoneSubmitSession) : LoginDialogSuyanPreLoginView.LoginChangeListener {

    override fun onLoginSuccess(uid: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(uid),
                this,
                changeQuickRedirect,
                false,
                4969,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return;
        val phone = LoginManager.getInstance().user.phone
        ToastUtil.showToast("正在报名")
        val activity: ZybBaseActivity? = view.activity
        // Requires the session's activity and the logged-in user's phone to be non-null, because
        // the !! operators throw a NullPointerException otherwise. The third argument is always an
        // empty string.
        view.submitLead(activity!!, phone!!, "")
    }

    override fun onLoginFailure(uid: String?) {

    }

    override fun onChange() {

    }

    override fun onCancel() {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
