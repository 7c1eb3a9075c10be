/*
 * Dispatches JavaScript actions from the feedback page's hybrid web view. Each action name is
 * resolved through HybridActionManager for this web view and run against the feedback activity,
 * and a render-finish action also marks the activity as rendered.
 */
package app.feedback2

import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.activity.web.actions.RenderFinishAction
import org.json.JSONException
import org.json.JSONObject

class WebActionListener(
    val webView: CacheHybridWebView,
    val activity: PictureSearchResultFeedbackActivity
) : HybridWebView.ActionListener {

    override fun onAction(
        action: String,
        actionParams: JSONObject,
        call: HybridWebView.JsCallback
    ) {
        val redirect = PatchProxy.proxy(
            arrayOf<Any>(
                webView,
                activity,
                action,
                actionParams,
                call
            ), null, PictureSearchResultFeedbackActivity.changeQuickRedirect,
            true,
            6560,
            arrayOf<Class<*>>(
                CacheHybridWebView::class.java,
                PictureSearchResultFeedbackActivity::class.java,
                String::class.java,
                JSONObject::class.java,
                HybridWebView.JsCallback::class.java
            ),
            Void.TYPE
        )
        if (!redirect.isSupported) {
            // An action name with no registered WebAction yields null, and then neither the action
            // nor the callback is invoked here.
            val webAction: WebAction? = HybridActionManager.getInstance().getWebAction(webView, action)
            if (webAction != null) {
                try {
                    webAction.onAction(activity, actionParams, call)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // This check runs after the try, so renderFinished becomes true even when the
                // action threw a JSONException. Any other exception escapes before reaching it.
                if (webAction is RenderFinishAction) {
                    activity.renderFinished = true
                }
            }
        }
    }
}
