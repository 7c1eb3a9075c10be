/*
 * Accepts the "aiHomeScrollEnable" bridge call with an empty onAction, so it logs nothing, changes
 * no state and sends no reply.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "aiHomeScrollEnable")
class AiHomeScrollEnable: AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {}

}
