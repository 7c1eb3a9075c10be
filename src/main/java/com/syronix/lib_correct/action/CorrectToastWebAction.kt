/*
 * Shows a native toast with the text that a web page sends through the correct_toast action.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject
import ui.ToastUtil

@FeAction(name = "correct_toast")
class CorrectToastWebAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Null params end the call silently, and a missing text key makes getString throw
        // JSONException.
        if (params == null) {
            return
        }
        ToastUtil.showToast(params.getString("text"))
    }
}
