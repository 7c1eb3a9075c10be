/*
 * Tears down a HybridWebView. It first turns off JavaScript, then either releases the view at once
 * or loads about:blank and releases or stops it when that page finishes. isLoadBlank picks between
 * these two paths, and isReleaseWebView decides the final step of the delayed path.
 */
package com.homework.handwriting.utils

import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.syronix.common.web.WebView
import com.syronix.common.web.WebViewClient

object HandwritingWebViewHelper {

    @JvmStatic
    fun destroyWebView(webView: HybridWebView?) {
        if (webView != null) {
            try {
                webView.settings?.setJavaScriptEnabled(false)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            }

            if (isLoadBlank()) {
                webView.release()
            } else {
                // Load a blank page first and release or stop once it has finished
                webView.setWebViewClient(object : WebViewClient() {

                    // This runs after about:blank has loaded, so the release or stop happens after
                    // the blank page replaces the current content.
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        if (isReleaseWebView()) {
                            webView.release()
                        } else {
                            webView.stopLoading()
                        }
                    }
                })
                webView.loadUrl("about:blank")
            }
        }
    }

    /**
     * True only when DeviceUtils.isSupportedDevice() holds and the SDK is API 28 or newer.
     * destroyWebView then skips the blank page.
     */
    fun isLoadBlank(): Boolean {
        return DeviceUtils.isSupportedDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    fun isReleaseWebView(): Boolean {
        // Lowercasing makes the match case-insensitive. "VIVO" on API 22 gives false, and on API
        // 23 gives true.
        val manufacturer: String = Build.MANUFACTURER.lowercase()
        // Vivo devices on API 22 are only stopped, not released
        return !manufacturer.contains("vivo") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1
    }
}
