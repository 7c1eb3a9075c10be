/*
 * Answers the correct_webviewTopHeight call with the status bar height measured for the given
 * activity.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StatusBarUtil
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "correct_webviewTopHeight")
class CorrectWebviewTopHeightAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // With no activity or no callback nothing is sent back, so the page gets no reply at all.
        if (activity != null && returnCallback != null) {
            val height = StatusBarUtil.getStatusBarHeight(activity)
            // The number goes straight into JSON text, so a height of 72 yields {"height":72}.
            returnCallback.call(JSONObject("{\"height\":$height}"))
        }
    }
}
