/*
 * Places a ReadyGoView over the activity's content and starts its animation. When the animation
 * completes, the view posts a SwitchRunnable to itself and the page is told state 1.
 * hideReadyGoView removes such a view from its parent.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.activity.search.newsearchv3.whole.SwitchRunnable
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ViewUtils
import com.dradenor.annotation.FeAction
import com.dradenor.parent.widget.ReadyGoView
import org.json.JSONObject

/**
 * app_ks_startReadyGoAnim
 */
@FeAction(name = "app_ks_startReadyGoAnim")
class StartReadyGoAnimAction : WebAction() {

    override fun onAction(
        activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?
    ) {
        // With no activity, no view is created and the page gets no reply.
        if (activity == null) {
            return
        }
        val view = ReadyGoView(activity).apply {
            mOnReadyGoCompleteListener = object : ReadyGoView.OnReadyGoCompleteListener {
                override fun onReadyGoComplete() {
                    // The runnable is queued on the view rather than run inside the listener, and
                    // the reply is sent without waiting for it.
                    this@apply.post(SwitchRunnable(this@apply, 6))
                    returnCallback?.call(JSONObject().apply {
                        put("state", 1)
                    })
                }
            }
        }
        // If the content view is missing or is not a ViewGroup, the view is never added or
        // started, so the page gets no reply.
        activity.findViewById<View>(android.R.id.content)?.apply {
            if (this is ViewGroup) {
                addView(view)
                view.startReadyGo()
            }
        }
    }

    companion object {

        fun hideReadyGoView(readyGoView: ReadyGoView) {
            ViewUtils.removeFromParent(readyGoView)
        }
    }
}
