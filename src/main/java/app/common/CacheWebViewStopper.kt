/*
 * When a page finishes loading, this client either releases its stored web view or only stops it
 * loading, depending on a device check. Both the handler and that check first consult PatchProxy,
 * and a supported proxy result takes the place of the local logic.
 */
package app.common

import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.web.BaseWebViewClient
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import java.util.Locale

/**
 * 支持复用时释放WebView，否则仅停止加载
 */
class CacheWebViewStopper(view: CacheHybridWebView) : BaseWebViewClient() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This view is the one acted on, not the view passed to onPageFinished.
     */
    @JvmField
    val webView: HybridWebView = view

    override fun onPageFinished(view: WebView, url: String) {
        // A supported proxy result ends the handler before any release or stop.
        if (PatchProxy.proxy(arrayOf<Any>(view, url), this, changeQuickRedirect, false, 28319, arrayOf<Class<*>>(WebView::class.java, java.lang.String::class.java), Void.TYPE).isSupported) {
            return
        }
        // vivo 设备在 API 22 上的 WebView 不支持复用
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), DefaultHolder2.INSTANCE, DefaultHolder2.changeQuickRedirect, false, 28317, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        val isSupportReUsed =
            if (result.isSupported) {
                // The cast assumes the proxy returns a Boolean.
                result.result as Boolean
            } else {
                // For example, vivo at API 22 yields false, so loading only stops; any other maker
                // or level yields true.
                !(Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("vivo") && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
            }
        if (isSupportReUsed) {
            webView.release()
        } else {
            webView.stopLoading()
        }
    }
}
