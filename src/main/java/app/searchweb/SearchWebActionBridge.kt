/*
 * Routes actions raised by the search web view to registered hybrid actions, keeping each running
 * action registered with the view for activity results.
 */
package app.searchweb

import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.action.HybridActionManager
import org.json.JSONException
import org.json.JSONObject

class SearchWebActionBridge(
    private val webView: NestedHybridWebView,
    private val actionHost: CorrectRetryPanel.ActionHost
) : HybridWebView.ActionListener {
    override fun onAction(action: String, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // An unknown action name returns null and the call is ignored; this method never calls the
        // callback itself.
        val webAction = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction != null) {
            webView.addActivityResultAction(webAction)
            try {
                webAction.onAction(actionHost.context, params, returnCallback)
            } catch (e: JSONException) {
                // A JSON error unregisters the action again.
                webView.removeAction(webAction)
            }
        }
    }

}
