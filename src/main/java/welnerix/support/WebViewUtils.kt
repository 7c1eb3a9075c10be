package welnerix.support

import android.app.Activity
import com.homework.welnerix.view.NestedHybridWebView
import com.baidu.homework.common.ui.widget.HybridWebView

/**
 * The diagnosis page's web views: the result pages load into the sheet's web view, and each web view
 * is taken out of its layout and destroyed when the page goes.
 */
object WebViewUtils {

    /** Loads the page unless the activity is already going. */
    @JvmStatic
    fun loadDiagnoseUrl(activity: Activity, webView: NestedHybridWebView, url: String) {
        if (activity.isFinishing) {
            return
        }
        webView.loadUrl(url)
    }

    /** A web view that was never set is left alone. */
    @JvmStatic
    fun resetWebView(webView: HybridWebView?) {
        if (webView != null) {
            app.welvatro.WebViewUtils.destroyWebView(webView)
        }
    }
}
