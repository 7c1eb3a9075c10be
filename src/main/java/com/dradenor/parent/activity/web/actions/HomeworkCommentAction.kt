/*
 * Registers the homeworkCommentAction front-end action with an onAction that does nothing, so
 * calls under this name neither change the page nor reply to it.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "homeworkCommentAction")
class HomeworkCommentAction : WebAction() {

    companion object {
        /**
         * Patch hook declared the same way as in the other actions.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
    }
}
