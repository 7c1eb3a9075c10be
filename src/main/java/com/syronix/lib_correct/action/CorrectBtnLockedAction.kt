/*
 * Applies a lock status sent by the web page to a result screen: "locked" hides the score or tip,
 * any other non-empty status shows it, and the status itself is stored on the activity.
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

@FeAction(name = "correct_btnLocked")
class CorrectBtnLockedAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null) return
        val status = params?.optString("status")
        // A missing or empty status, or any other activity type, changes nothing; optString gives
        // an empty string for a missing key.
        if (!TextUtils.isEmpty(status) && activity is CorrectResultActivity) {
            activity.sid = status!!
            if (status == "locked") {
                activity.scoreVisible = false
            } else {
                activity.scoreVisible = true
            }
        } else if (!TextUtils.isEmpty(status) && activity is CorrectMultiGroupResultActivity) {
            // Multi-group screens get the status as their group type and toggle the tip instead of
            // the score.
            activity.setGroupType(status!!)
            if (status?.equals("locked") ?: false) {
                activity.setTipVisibility(false)
            } else {
                activity.setTipVisibility(true)
            }
        }
    }
}
