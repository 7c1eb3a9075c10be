/*
 * Tears down a HybridWebView. It first turns JavaScript off. On the devices that isLoadBlank
 * reports, it releases the view at once; otherwise it loads about:blank and decides in
 * onPageFinished whether to release the view or only stop loading.
 */
package com.baidu.homework.activity.search.util

import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.syronix.common.web.WebView
import com.syronix.common.web.WebViewClient
import java.util.Locale

object SearchWebViewHelper {

    @JvmStatic
    fun destroyWebView(webView: HybridWebView?) {
        if (webView == null) {
            return
        }
        try {
            webView.settings?.setJavaScriptEnabled(false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // If settings cannot be changed, the view is neither released nor navigated.
            return
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return
        }
        if (isLoadBlank()) {
            webView.release()
            return
        }
        // Replaces the view's current client so the blank page's finish callback drives the
        // teardown.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (isReleaseWebView()) {
                    webView.release()
                } else {
                    // For vivo devices on API 22 the view is only stopped, never released here.
                    webView.stopLoading()
                }
            }
        }
        // 先加载空白页，加载完成后再释放WebView
        webView.loadUrl("about:blank")
    }

    fun isLoadBlank(): Boolean {
        // True only for DeviceUtils special devices on API 28 or newer; in that case
        // destroyWebView releases immediately.
        return DeviceUtils.isSpecialDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    fun isReleaseWebView(): Boolean {
        if (Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("vivo") && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false
        }
        return true
    }
}
