/*
 * Logs a share click and hands the page's raw parameters and callback to the CorrectUnitService
 * that EssayCorrectLauncher.getSearchTab returns. That service does the sharing and any reply to
 * the page.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONObject
import bridge.CorrectUnitService
import app.image4.EventLogger

@FeAction(name = "correct_directShare")
class CorrectShareDirectWebAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this,
                changeQuickRedirect, false, 39561, arrayOf<Class<*>>(Activity::class.java,
                        JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            // A missing activity or missing parameters end the call before the click is logged.
            if (activity == null || params == null) {
                return
            }
            EventLogger.logEvent("WEBVIEW_SHARE_CLICK")
            // When getSearchTab returns null, the request is dropped and nothing here answers the
            // page.
            val unitService: CorrectUnitService? = EssayCorrectLauncher.getSearchTab()
            unitService?.shareDirect(activity, params, returnCallback)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
