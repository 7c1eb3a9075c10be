/*
 * Dispatches named actions from the hybrid web page to WebAction handlers looked up in
 * HybridActionManager. Each handler runs against the result activity with the page's parameters
 * and its JS callback.
 */
package app.correct.result

import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.action.HybridActionManager
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView
import org.json.JSONException
import org.json.JSONObject

class WebActionListener(private val webView: CorrectNestedScrollWebView, private val activity: CorrectResultActivity) : HybridWebView.ActionListener {

    override fun onAction(actionName: String, actionParam: JSONObject, jsCallback: HybridWebView.JsCallback) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(webView, activity, actionName, actionParam, jsCallback), null, CorrectResultActivity.changeQuickRedirect, true, 39801, arrayOf<Class<*>>(CorrectNestedScrollWebView::class.java, CorrectResultActivity::class.java, String::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unknown action names are ignored, and jsCallback is never called for them.
        val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(null, actionName)
        if (webAction != null) {
            // Actions that need an activity result are added to the web view's activity-result
            // actions before they run.
            if (webAction.isNeedOnActiviyResult) {
                webView.addActivityResultAction(webAction)
            }
            try {
                webAction.onAction(activity, actionParam, jsCallback)
            } catch (e: JSONException) {
                e.printStackTrace()
                webView.allActivityResultActions().remove(webAction)
            }
        }
    }
}
