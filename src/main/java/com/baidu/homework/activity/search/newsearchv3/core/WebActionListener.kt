/*
 * Routes JS bridge actions from a web view to native WebAction handlers, picking the target pair
 * by type. Type 0 pairs a pager adapter with a HybridWebView; every other type pairs a
 * CorrectNestedScrollWebView with a CorrectMultiGroupResultActivity. Both branches look up the
 * action by name, register it for activity results if it needs them, and run it. On a
 * JSONException they print the stack trace and unregister it again. An action name with no handler
 * is ignored, and the JS callback is then never invoked here.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.view.KeyEvent
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.action.HybridActionManager
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView
import org.json.JSONException
import org.json.JSONObject

/**
 * WebActionListener -> JS bridge onAction, dispatched by type
 */
class WebActionListener(
    private val target: Any,  // SearchResultV2PagerAdapter or CorrectNestedScrollWebView
    private val view: KeyEvent.Callback,  // HybridWebView or CorrectMultiGroupResultActivity
    private val type: Int       // Dispatch type
) : HybridWebView.ActionListener {

    override fun onAction(action: String?, data: JSONObject?, callback: HybridWebView.JsCallback?) {
        when (type) {
            0 -> { (target as SearchResultV2PagerAdapter).let { adapter ->
                val webView = view as HybridWebView
                // A null result means no handler exists for this action name, and the call is
                // dropped.
                val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, action)
                if (webAction != null) {
                    // Registration happens before onAction runs, which is why the catch block must
                    // remove the action again when it fails.
                    if (webAction.isNeedOnActiviyResult) {
                        webView.addActivityResultAction(webAction)
                    }
                    try {
                        // The action runs against the adapter's activity, while its result
                        // registration is kept on the HybridWebView that was passed in.
                        val activity = adapter.activity
                        webAction.onAction(activity, data, callback)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Only JSONException is caught. Any other exception propagates out of
                        // onAction and leaves the action registered.
                        webView.allActivityResultActions().remove(webAction)
                    }
                }
            } }
            else -> { (target as CorrectNestedScrollWebView).let { webView ->
                val activity = view as CorrectMultiGroupResultActivity
                // Here the view argument is the activity that the action runs against, and the
                // target web view holds the result registration.
                val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, action)
                if (webAction != null) {
                    if (webAction.isNeedOnActiviyResult) {
                        webView.addActivityResultAction(webAction)
                    }
                    try {
                        webAction.onAction(activity, data, callback)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // This removes the action registered above from the same web view, so a
                        // failed action does not stay registered for activity results.
                        webView.allActivityResultActions().remove(webAction)
                    }
                }
            } }
        }
    }
}
