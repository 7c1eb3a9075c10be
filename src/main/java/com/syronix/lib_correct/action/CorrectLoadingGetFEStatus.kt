/*
 * Lets the web page end the AI loading state of the correction result screen; other activities, or
 * none, are ignored.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_loadingGetFEStatus")
class CorrectLoadingGetFEStatus : WebAction() {

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        params?.optString("type")
        params?.optString("message")
        if (activity == null || !(activity is CorrectResultActivity)) {
            return
        }else{
            // No callback is made in any case.
            activity.hideAiLoading()
        }
    }
}
