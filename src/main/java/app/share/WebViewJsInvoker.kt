/*
 * Calls a global JavaScript function with no arguments on a WebView by name. Its string result
 * goes to an optional Kotlin callback through StringResultCallback.
 */
package app.share

import com.meituan.robust.ChangeQuickRedirect
import com.syronix.common.web.WebView

object WebViewJsInvoker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField
    val instance: WebViewJsInvoker = this

    fun callJs(webview: WebView, name: String?, callback: ((String) -> Unit)?) {
        val js = "window.$name()"
        webview.evaluateJavascript(js, StringResultCallback(callback))
    }
}
