/*
 * Watches page loads of the chat web view for AICameraSearchChatActivity. On each load it chooses
 * whether the web view or the activity's root container is shown, and it releases input that was
 * waiting for the page. It reads and writes the host's public rootLayout, pageLoaded and
 * pendingInput fields. It therefore relies on setupWebView resetting pageLoaded before the load
 * starts.
 */
package com.homework.ai_camera_search

import android.graphics.Bitmap
import android.view.View
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView

class AiChatPageListener(
    private val cacheView: CacheHybridWebView,
    private val host: AICameraSearchChatActivity
) : HybridWebView.ErrorPageStatusAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Apart from the PatchProxy check, this only calls the base adapter.
     */
    public override fun onPageStarted(webview: WebView, url: String?, bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webview, url, bitmap), this, changeQuickRedirect, false, 25887, arrayOf<Class<*>>(WebView::class.java, String::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onPageStarted(webview, url, bitmap)
    }

    public override fun onPageFinished(webView: WebView, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 25888, arrayOf<Class<*>>(WebView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onPageFinished(webView, url)
        val currentView = cacheView
        // Network state at finish time decides what is shown. When connected, the web view is
        // shown and rootLayout hidden; otherwise it is the reverse, even if the page itself
        // loaded.
        if (NetworkUtils.isNetworkConnected2()) {
            currentView.visibility = View.VISIBLE
            host.rootLayout?.visibility = View.GONE
        } else {
            host.rootLayout?.visibility = View.VISIBLE
            currentView.visibility = View.GONE
        }
        // This runs once per setupWebView, because later loads find pageLoaded already true.
        // pendingInput is cleared after sending so the same text is not delivered twice.
        if (!host.pageLoaded) {
            host.pageLoaded = true
            if (!host.pendingInput.isNullOrEmpty()) {
                AICameraSearchChatActivity.sendPendingInput(host, host.pendingInput)
                host.pendingInput = null
            }
        }
    }

    override fun onReceivedError(wb: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(wb, errorCode, description, failingUrl), this, changeQuickRedirect, false, 25889, arrayOf<Class<*>>(WebView::class.java, Int::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onReceivedError(wb, errorCode, description, failingUrl)
        // Any load error shows rootLayout and hides the web view, and leaves pageLoaded as it was.
        host.rootLayout?.visibility = View.VISIBLE
        cacheView.visibility = View.GONE
    }
}
