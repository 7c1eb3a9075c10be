/*
 * Cancels a running stream request when the page calls core_httpStreamClose, by looking up its
 * requestId in StreamRequestRegistry. Null params, or an id with no registered request, leave
 * everything unchanged, and nothing is sent back to the page.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.net.api.StreamRequestRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_httpStreamClose")
class CoreHttpStreamCloseAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                26614,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported || params == null
        ) {
            return
        }
        // The id has to match one registered when the stream started; when getRequest returns
        // null, the cancel is skipped silently.
        params.optString("requestId")?.let { streamRequestId ->
            StreamRequestRegistry.getRequest(streamRequestId)?.cancel()
        }
    }

}
