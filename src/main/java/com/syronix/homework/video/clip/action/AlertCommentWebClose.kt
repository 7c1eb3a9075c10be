/*
 * Web action whose onAction accepts a nullable activity, params and callback and runs nothing when
 * called; the companion field is the Robust patch redirect slot.
 */
package com.syronix.homework.video.clip.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

class AlertCommentWebClose : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
