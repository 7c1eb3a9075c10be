/*
 * Hands the page's callback to a search activity's callWebViewJs; for any other host activity the
 * action does nothing.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONObject

class CameraSearchTimeTranslateAction : WebAction() {
    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity is AbstractSearchActivity<*>) {
            activity.callWebViewJs(returnCallback)
        }
    }
}
