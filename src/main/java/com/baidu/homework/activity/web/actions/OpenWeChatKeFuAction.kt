/*
 * Opens a WeChat customer-service chat from the corpId and kfUrl parameters. If handlesURLScheme
 * is 0 the chat opens directly; otherwise the opening step is wrapped in a Runnable and passed to
 * the jump popup with a scheme and the flowPond value. A null activity or null params does
 * nothing, and this method never uses the callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.JumpPopupDialog
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.WeChatCustomerServiceHelper
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_zyb_openWXKF")
class OpenWeChatKeFuAction : WebAction() {
    companion object {
        private const val INPUT_CORP_ID = "corpId"
        private const val INPUT_KF_URL = "kfUrl"
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity != null && params != null) {
            val corpId = params.optString(INPUT_CORP_ID)
            val kfUrl = params.optString(INPUT_KF_URL)
            // The default of 1 sends a request that lacks the key down the popup path.
            if (params.optInt("handlesURLScheme", 1) == 0) {
                WeChatCustomerServiceHelper.openCustomerServiceChat(activity, corpId, kfUrl)
            } else {
                val flowPond = params.optString("flowPond")
                // Wrapping the opening step in a Runnable lets the popup decide whether and when
                // the chat opens.
                val show = Runnable { WeChatCustomerServiceHelper.openCustomerServiceChat(activity, corpId, kfUrl) }
                JumpPopupDialog.launcher.showSafely(activity, "wxmini://", flowPond, show)
            }
        }
    }
}
