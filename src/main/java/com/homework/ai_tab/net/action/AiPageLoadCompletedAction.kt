/*
 * Handles the page's aiPageLoadCompletedAction call by marking the HybridWebView behind the JS
 * callback as fully loaded; apart from a debug log, it changes no other state.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import app.support.DebugLogger.debugLog
import org.json.JSONObject

@FeAction(name = "aiPageLoadCompletedAction")
class AiPageLoadCompletedAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // When PatchProxy reports a redirect through changeQuickRedirect as supported, the method
        // returns before its own body runs.
        if(PatchProxy.proxy(arrayOf(activity, params, returnCallback), this,
                changeQuickRedirect, false, 26611, arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE).isSupported) {
            return
        }

        debugLog("dev-ai", "aiPageLoadCompletedAction")
        ((returnCallback?.webview as? HybridWebView)).also {
            // A null callback, or a webview that is not a HybridWebView, yields null here, so the
            // flag stays unset and nothing else happens.
            it?.pageLoadCompleted = true
        }
    }
}
