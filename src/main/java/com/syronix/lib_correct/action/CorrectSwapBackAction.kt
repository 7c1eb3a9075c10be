/*
 * Reads the boolean "enabled" from the page and applies it as the swipe-back setting of a
 * ZybBaseActivity. When that activity also implements WebViewContract, the same value is applied
 * as its full-screen setting first.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import app.view.WebViewContract

/**
 * 控制宿主页面是否允许手势返回
 */
@FeAction(name = "correct_swapBack")
class CorrectSwapBackAction : WebAction() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val ACTION_PARAM_ENABLED = "enabled"
    }

    override fun onAction(activity: Activity?, params: JSONObject?,
                          returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this,
                changeQuickRedirect, false, 39563, arrayOf<Class<*>>(Activity::class.java,
                        JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE)
                .isSupported) {
            return
        }
        // With no params or no "enabled" key, both settings stay as they are, so the page must
        // send the key explicitly.
        if (params == null) return
        if (!params.has(ACTION_PARAM_ENABLED)) return
        // getBoolean also accepts the strings "true" and "false" in any case. Any other value
        // throws JSONException, which this method does not catch.
        val enabled = params.getBoolean(ACTION_PARAM_ENABLED)
        // Activities of any other type ignore the request.
        if (activity is ZybBaseActivity) {
            if (activity is WebViewContract) {
                // Full screen follows the same flag as swipe-back, so a page cannot set the two
                // differently.
                activity.setFullScreen(enabled)
            }
            activity.setSwapBackEnabled(enabled)
        }
    }
}
