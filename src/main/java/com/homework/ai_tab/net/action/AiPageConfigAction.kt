/*
 * Registers the zyb_aiPageConfig front-end action with an empty handler. Calling it changes no
 * state and never answers through returnCallback.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_aiPageConfig")
class AiPageConfigAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        //AI页相关配置
        return
    }
}
