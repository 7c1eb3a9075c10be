/*
 * Routes a named action from the verification web page to the matching WebAction from
 * HybridActionManager, and runs it with the helper's activity as context. The action is registered
 * on the web view before it runs, so the web view holds it while a result may still be due. It is
 * removed again if running it throws JSONException.
 */
package com.baidu.homework.activity.search.core

import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import org.json.JSONException
import org.json.JSONObject

class HybridActionListener(
    @JvmField
    val webView: NestedHybridWebView,
    @JvmField
    val helper: SearchAntiCheatingHelper
) : HybridWebView.ActionListener {
    override fun onAction(
        action: String,
        params: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(webView, helper, action, params, returnCallback),
                null,
                SearchAntiCheatingHelper.changeQuickRedirect,
                true,
                6369,
                arrayOf<Class<*>>(
                    NestedHybridWebView::class.java,
                    SearchAntiCheatingHelper::class.java,
                    String::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An unknown action name gives null, and the call ends without invoking returnCallback.
        val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction != null) {
            // 注册 action 到 WebView
            webView.addActivityResultAction(webAction)
            // Only JSONException is caught; any other exception from the action propagates to the
            // caller, and the action stays registered.
            try {
                webAction.onAction(helper.context, params, returnCallback)
            } catch (jsException: JSONException) {

                // 执行失败时移除 action
                webView.removeAction(webAction)
            }
        }
    }
}
