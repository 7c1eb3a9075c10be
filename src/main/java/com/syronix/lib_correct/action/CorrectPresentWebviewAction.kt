/*
 * Opens the page given by pageUrl in an AiWritingWebActivity with no title bar, entering from
 * bottom to top. A missing pageUrl becomes an empty string, and no reply is sent.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.lib_correct.R
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import app.image4.CorrectNavigator

@FeAction(name = "correct_presentWebview")
class CorrectPresentWebviewAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        var url = params?.optString("pageUrl")?:""
        if (activity!=null){
            // The URL passes through CorrectNavigator.addTransitionParam before launch.
            activity.startActivity(AiWritingWebActivity.createNoTitleBarIntent(activity, CorrectNavigator.addTransitionParam(url)))
            // An exit animation of 0 gives the current screen no animation of its own.
            activity.overridePendingTransition(R.anim.transition_bottom_to_top_in, 0)
        }
    }
}
