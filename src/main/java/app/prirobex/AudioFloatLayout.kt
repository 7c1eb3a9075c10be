package app.prirobex

import android.view.View
import android.view.ViewGroup
import com.syronix.widget.CacheHybridWebView

/**
 * Fills the audio float's layout with the page at url, width by height. The page's actions go to
 * WebActionHandler, and the web view is kept in AudioFloatManager.cachedWebView.
 */
class AudioFloatLayout(
    private val height: Int,
    private val url: String?,
    private val pageUrl: String?,
    private val width: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val webView = CacheHybridWebView(view.context)
        webView.addActionListener(WebActionHandler())
        (view as ViewGroup).addView(webView, ViewGroup.LayoutParams(width, height))
        webView.loadUrl(url ?: pageUrl)
        AudioFloatManager.cachedWebView = webView
    }
}
