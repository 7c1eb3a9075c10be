/*
 * Tells H5 whether DravoBexStateChecker.shouldUseLatestVc() holds, replying with
 * {"isInSubmissionState":"1"} when it does and "0" otherwise.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject
import dravobex.DravoBexStateChecker

@FeAction(
    name = "zyb_getSubmissionState"
)
class GetSubmissionStateAction : WebAction() {
    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {

        // 是否在审核状态
        val isInSubmissionState = if (DravoBexStateChecker.shouldUseLatestVc()) "1" else "0"
        // The flag is sent as a string, not a number or boolean; with a null callback the check
        // still runs but nothing is sent.
        if (returnCallback != null) {
            try {
                val result = JSONObject()
                result.put("isInSubmissionState", isInSubmissionState)
                returnCallback.call(result)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
