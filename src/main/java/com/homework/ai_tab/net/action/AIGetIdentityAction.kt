/*
 * Handles the web page's "setIdentity" bridge call; onAction ignores its activity and params and
 * never invokes the callback, so the page gets no reply.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "setIdentity")
class AIGetIdentityAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {}

    private fun notifyResult(returnCallback: JsCallback?) {
        val obj = JSONObject()
        returnCallback?.call(obj)
    }
}
