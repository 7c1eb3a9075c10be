/*
 * Handles "goSearchResultRecord" by logging the call. For a ZybBaseActivity host it also reads the
 * from param, defaulting to an empty string; no state or callback is touched.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import util.LogUtil

@FeAction(name = "goSearchResultRecord")
class AiGoSearchResultAction : AiBaseAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        LogUtil.log("abc-ai", "goSearchResultRecord")
        if (activity is ZybBaseActivity) {
            val from = params?.optString("from") ?: ""
        }
    }
}
