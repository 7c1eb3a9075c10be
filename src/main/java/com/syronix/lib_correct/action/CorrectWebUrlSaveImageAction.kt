/*
 * Handles the correct_saveWebviewSnapshot call from a web page. It appends tips parameters to the
 * given url and logs the result. It then hands that url, the optional exif string and the callback
 * to WebImageUtils.saveImageToGallery.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject
import app.image4.CorrectConfig
import app.image4.EventLogger
import app.image4.WebImageUtils

@FeAction(name = "correct_saveWebviewSnapshot")
class CorrectWebUrlSaveImageAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Both params and the callback are required. Otherwise a present callback gets success 0,
        // and the log records which argument was null.
        if (params != null && returnCallback != null) {
            val url = params.getString("url")
            val appendUrl = CorrectConfig.appendTipsParam(url)
            EventLogger.reportVLog("Correct_SaveWebviewSnapshot_Url", appendUrl, 3, this)
            WebImageUtils.saveImageToGallery(activity, appendUrl, params.optString("exif"), returnCallback)
        } else {
            try {
                returnCallback?.call(JSONObject().put("success", 0))
                EventLogger.logWebviewSnapshotUrl(this, "FE Fail: params is " + (params == null).toString() + " or returnCallback is " + (returnCallback == null).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
