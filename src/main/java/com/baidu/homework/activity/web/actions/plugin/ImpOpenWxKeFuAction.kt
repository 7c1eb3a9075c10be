package com.baidu.homework.activity.web.actions.plugin

import android.app.Activity
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.JumpPopupDialog
import com.baidu.homework.common.utils.WeChatCustomerServiceHelper
import com.syronix.action.model.HYImp_openWxkfModel
import com.syronix.hybrid.plugin.call.PluginCall

class ImpOpenWxKeFuAction {

    fun onPluginAction(call: PluginCall, params: HYImp_openWxkfModel.Param, callback: ResultCallback<HYImp_openWxkfModel.Result>) {
        val corpId = params.corpId
        val kfUrl = params.kfUrl
        val activity = call.activity
        // A handlesURLScheme of 0 opens the chat directly. Any other value goes through
        // the jump popup launcher, which opens the chat from its lambda.
        if(params.handlesURLScheme == 0L) {
            WeChatCustomerServiceHelper.openCustomerServiceChat(call.activity, corpId, kfUrl)
        }else {
            val flowPond = params.flowPond
            JumpPopupDialog.launcher.showSafely(activity, "wxmini://", flowPond) {
                WeChatCustomerServiceHelper.openCustomerServiceChat(activity, corpId, kfUrl)
            }
        }
        // Sent right away, before the chat or popup finishes, so 1 means only that the request was
        // dispatched.
        val result = HYImp_openWxkfModel.Result()
        result.result = 1L
        callback.callback(result)
    }

    companion object {
        /** Opens the WeChat customer service chat; the jump popup runs it once confirmed. */
        @JvmStatic
        fun openWxKeFu(activity: Activity?, corpId: String?, kfUrl: String?) {
            WeChatCustomerServiceHelper.openCustomerServiceChat(activity, corpId, kfUrl)
        }
    }
}
