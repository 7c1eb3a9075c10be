/*
 * Handles the app_ks_closeResultAllRightView call from the web page; onAction has an empty body,
 * so the call is accepted but changes nothing and never answers the callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 关闭练习结果页全对时的展示页面
 */
@FeAction(name = "app_ks_closeResultAllRightView")
class PracticeCloseResultAllRightViewAction : WebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {

    }
    companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
