/*
 * Handles the page's renderFinish notification by doing nothing, so the call is accepted with no
 * reply or side effect.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * @title: 渲染完成
 */
@FeAction(name = "renderFinish")
class RenderFinishAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
    }
}
