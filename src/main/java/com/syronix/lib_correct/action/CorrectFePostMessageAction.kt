/*
 * Relays a web page message to every registered AccountObserver listener, passing the "to" value
 * and the "content" value, which is held in type.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import app.account.AccountObserver

@FeAction(name = "correct_postMessage")
class CorrectFePostMessageAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        var to = null as String?
        var type = null as String?
        to = params?.optString("to")
        type = params?.optString("content")
        // Both values must be non-empty; a missing key yields an empty string from optString and
        // nothing is sent.
        if (!to.isNullOrEmpty() && !type.isNullOrEmpty()) {
            // 通知所有已注册的监听者
            for (listener in AccountObserver.listeners) {
                listener.update(to, type)
            }
        }
    }
}
