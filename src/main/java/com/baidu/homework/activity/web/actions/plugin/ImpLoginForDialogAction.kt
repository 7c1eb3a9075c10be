/*
 * Shows a login choice dialog for a hybrid page and reports whether the login succeeded.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.user.login.LoginDialogHelper2
import com.baidu.homework.activity.user.login.LoginDialogView
import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYImp_loginForDialogModel
import com.syronix.hybrid.plugin.call.PluginCall

class ImpLoginForDialogAction {

    fun onPluginAction(call: PluginCall, params: HYImp_loginForDialogModel.Param, callback: ResultCallback<HYImp_loginForDialogModel.Result>) {
        // params.from and params.flowPond pass straight through to the dialog helper.
        LoginDialogHelper2.showChoiceLoginDialog(call.getActivity(), params.from, params.flowPond, object : LoginDialogView.LoginDialogListener {
            override fun onLoginSuccess(from: String?) {
                val result = HYImp_loginForDialogModel.Result()
                // 1 marks success, and the failure path below sends 0.
                result.result = 1
                callback.callback(result)
            }

            override fun onLoginFailure(from: String?) {
                val result = HYImp_loginForDialogModel.Result()
                result.result = 0
                callback.callback(result)
            }

            // Cancelling or changing the login type sends no reply, so the page gets a result only
            // on success or failure.
            override fun onCancel() {

            }

            override fun onChange(from: String?, type: Int) {

            }
        })
    }

}
