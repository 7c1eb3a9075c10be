/*
 * Cancels a multi-stream request when the page calls core_multiStreamClose, passing its requestId
 * to the request manager of MultiStreamApi. Null params end the call with no effect, and in no
 * case is anything returned to the page.
 */
package com.homework.ai_tab.net.action

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.net.multi.MultiStreamApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_multiStreamClose")
class CoreMultiStreamCloseAction : AiBaseAction() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // Returns at once when a redirect through changeQuickRedirect is supported or params is
        // null.
        if (PatchProxy.proxy(
                arrayOf(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                26625,
                arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java),
                Void.TYPE
            ).isSupported || params == null
        ) {
            return
        }
        // A missing requestId arrives as an empty string and is still passed on; the request
        // manager decides what cancelRequest does with an unknown id.
        params.optString("requestId")?.let { streamRequestId ->
            if (!PatchProxy.proxy(
                    arrayOf(streamRequestId),
                    MultiStreamApi,
                    MultiStreamApi.changeQuickRedirect,
                    false,
                    26705,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                MultiStreamApi.requestManager.cancelRequest(streamRequestId)
            }
        }
    }

}
