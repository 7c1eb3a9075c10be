/*
 * Registers the webBgChange page action and accepts it without doing anything.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * webBgChange
 */
@FeAction(name = "webBgChange")
class WebBgChangeAction : WebAction() {
    /**
     * Ignores all arguments and never calls returnCallback, so the page receives no reply.
     */
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
    }
}
