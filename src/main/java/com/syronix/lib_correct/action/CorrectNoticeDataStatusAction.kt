/*
 * Forwards status fields sent by the web page to the result activity hosting it, which then
 * updates itself. A single result and a multi-group result take different subsets of the fields.
 * Nothing is returned to the page, and a null activity or null params ends the call with no
 * effect.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import android.text.TextUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_noticeDataStatus")
class CorrectNoticeDataStatusAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity != null && params != null) {
            // Only the value 1 counts as finished; a missing key defaults to 0, so it is passed on
            // as false.
            val isFinished = params.optInt("isFinished", 0)
            val sessionId = params.optString("shareUrl")
            val score = params.optString("beforeRunseRank")
            val isPolishReady = params.optInt("isPolishReady")
            val polishDaoLiuSwitch = params.optInt("polishDaoLiuSwitch")
            val saveUrl = params.optString("saveUrl")
            // The order field is read as an int, and optInt yields 0 when it is absent or not
            // numeric.
            val batchId = params.optInt("order")
            val exif = params.optString("exif")
            // CorrectResultActivity receives only the first five values; saveUrl, order and exif
            // reach only the multi-group activity.
            if (activity is CorrectResultActivity) {
                activity.updateShareImage(isFinished == 1, sessionId, score, isPolishReady, polishDaoLiuSwitch)
            } else if (activity is CorrectMultiGroupResultActivity) {
                activity.updateResultData(
                    isFinished == 1,
                    sessionId, score, isPolishReady,
                    polishDaoLiuSwitch, saveUrl, batchId, exif
                )
            }
        }
    }
}
