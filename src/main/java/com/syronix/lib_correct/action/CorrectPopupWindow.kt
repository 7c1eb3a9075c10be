/*
 * Opens CorrectDialogWebActivity with the request's "title" and "url", using empty strings when
 * the request object is null; nothing happens without an activity, and the callback is never used.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.activity.CorrectDialogWebActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "correct_popUp")
class CorrectPopupWindow : WebAction() {

    override fun onAction(activity: Activity?, obj: JSONObject?, callback: HybridWebView.JsCallback?) {
        val title = obj?.optString("title") ?: ""
        val url = obj?.optString("url") ?: ""
        activity?.apply {
            CorrectDialogWebActivity.a(this, url, title)
        }
    }

}
