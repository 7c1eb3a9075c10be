/*
 * Receives the "aiHomeButtonHidden" bridge call and only writes a log line under the "abc-ai" tag;
 * params and callback are ignored.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import util.LogUtil

@FeAction(name = "aiHomeButtonHidden")
class AiHomeButtonHidden : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        LogUtil.log("abc-ai", "aiHomeButtonHidden")
    }

}
