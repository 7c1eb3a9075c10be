/*
 * Tears down a hybrid web view by first disabling JavaScript, then either releasing it at once or
 * loading a blank page and choosing between release and stop when the URL change arrives. The
 * choice depends on a preference flag, the API level and the device manufacturer.
 */
package com.homework.handwriting.screen

import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebSettings
import com.syronix.common.web.WebView
import com.syronix.common.web.WebViewClientWrapper
import com.baidu.homework.common.CommonPreference
import java.util.Locale

object WebViewUtils {

    @JvmStatic
    fun clearWebView(webView: HybridWebView?) {
        // A null view is ignored. If reading or changing the settings throws, the method returns
        // without releasing or navigating.
        if (webView != null) {
            try {
                val settings: WebSettings? = webView.getSettings()

                if (settings != null) {
                    settings.setJavaScriptEnabled(false)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            }

            // Releases at once only when web view release is enabled and the API level is 28 or higher.
            // Otherwise it loads about:blank and acts once the URL changes.
            if (canReleaseImmediately()) {
                webView.release()
            } else {
                webView.setWebViewClient(object : WebViewClientWrapper() {
                    // Fires for the about:blank navigation started below, so the client must be
                    // set before loadUrl. The webView used here is the outer view captured by the
                    // closure, not the callback's wv argument.
                    override fun onPageUrlChanged(wv: WebView, url: String) {
                        super.onPageUrlChanged(wv, url)
                        if (needsReleaseOnFinish()) {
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

    // False only on vivo devices running API 22, which just stop loading instead
    fun needsReleaseOnFinish(): Boolean {
        // For example, a vivo device at API 22 gives false, while the same manufacturer at API 23,
        // or any other manufacturer at API 22, gives true.
        return !Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("vivo") ||
            Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1
    }

    /**
     * Reads the preference on every call, so a changed setting applies from the next teardown
     * onward.
     */
    fun canReleaseImmediately(): Boolean {
        if (CommonPreference.isWebViewReleaseEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return true
            }
        }

        return false
    }
}
