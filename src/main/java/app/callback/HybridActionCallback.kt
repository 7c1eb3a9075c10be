/*
 * Handles actions sent from a hybrid web page. Two named actions close the search page, and any
 * other name is looked up in the shared HybridActionManager and run against the hosting activity.
 * Actions that need an activity result are registered on the web view before they run, so the
 * result can be routed back to them.
 */
package app.callback

import android.text.TextUtils
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.action.HybridActionManager
import com.syronix.widget.CacheHybridWebView
import org.json.JSONException
import org.json.JSONObject

class HybridActionCallback(
    val helper: SearchPageCloser,
    val activity: BaseActivity,
    val webView: CacheHybridWebView
) : HybridWebView.ActionListener {

    override fun onAction(
        action: String,
        params: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        if (TextUtils.equals(action, "exit")) {
            SearchPageCloser.closeSearch(helper, activity)
            return
        }
        // The close request is first passed to the page's own closeResultWindow function, with
        // params inlined as JSON text, and only then is the search page closed; activities that
        // are not search activities skip the script.
        if (TextUtils.equals(action, "searchResultCloseWindow")) {
            if (activity is AbstractSearchV2Activity<*>) {
                val currentWebView = activity.getCurrentWebView()
                if (currentWebView != null) {
                    val js = "javascript:if(window&&window.closeResultWindow){window.closeResultWindow($params);}"
                    currentWebView.loadUrl(js)
                }
            }
            SearchPageCloser.closeSearch(helper, activity)
        } else {
            val action2 = HybridActionManager.getInstance().getWebAction(null, action) ?: return
            if (action2.isNeedOnActiviyResult) {
                webView.addActivityResultAction(action2)
            }
            try {
                action2.onAction(activity, params, returnCallback)
            } catch (e: JSONException) {
                e.printStackTrace()
                webView.allActivityResultActions().remove(action2)
            }
        }
    }
}
