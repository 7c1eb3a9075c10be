/*
 * Answers the page's correct_getMultiData call with the one-based index of the page currently
 * shown in a CorrectMultiGroupResultActivity, sent as a string under "result". Any other activity,
 * or a null callback, gets no reply.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * @description 获得当前页面的位置，按顺序 + 1
 */
@FeAction(name = "correct_getMultiData")
class CorrectMultiCurrentPagePositionAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity != null && activity is CorrectMultiGroupResultActivity && returnCallback != null) {
            val jsonObject = JSONObject()
            // currentPageIndex counts from zero, so index 0 is reported as "1" and index 2 as "3".
            val position = activity.currentPageIndex + 1
            returnCallback.call(jsonObject.put("result", position.toString()))
        }
    }
}
