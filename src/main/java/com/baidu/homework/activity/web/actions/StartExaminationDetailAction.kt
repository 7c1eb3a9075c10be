/*
 * Opens the paper detail screen for the paperId the web page sends; a missing paperId is passed on
 * as an empty string, because that is optString's default.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.take.paper.PaperDetailActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "app_examinationDetail")
class StartExaminationDetailAction : WebAction() {
    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: HybridWebView.JsCallback) {
        val paperId = jsonObject.optString("paperId")
        activity.startActivity(PaperDetailActivity.createIntent(activity, paperId))
    }
}
