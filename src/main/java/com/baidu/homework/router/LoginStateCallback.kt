/*
 * Adapts the login dialog's listener to ILoginState by reporting success as 1, failure as 2 and
 * cancel as 3 to the wrapped state. Each reporting method can first be replaced by a Robust patch,
 * and onChange is ignored.
 */
package com.baidu.homework.router

import com.baidu.homework.activity.user.login.LoginDialogView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.imp.router.ILoginState

class LoginStateCallback (private val state: ILoginState) : LoginDialogView.LoginDialogListener{
    override fun onLoginFailure(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 24906, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The failure message s is not passed on, so only the code reaches state.
        state.onLoginState(2)
    }

    override fun onLoginSuccess(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 24905, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        state.onLoginState(1)
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24907, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        state.onLoginState(3)
    }

    /**
     * Changes reported by the dialog produce no login state.
     */
    override fun onChange(s: String?, i: Int) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
