/*
 * Returns the hybrid SDK's response when the wrapped view is a HybridWebView and the SDK gives a
 * non-null result; otherwise defers to the rest of the chain.
 */
package com.syronix.hybrid.interceptor

import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebResourceResponse
import com.syronix.common.web.WebView
import com.syronix.hybrid.HybridWebViewSdk

class WebResourceHybridWebViewSdkInterceptor(private val view: WebView) : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): WebResourceResponse? {
        // For a view of any other type the safe cast gives null, so the SDK is never asked.
        val sdkCacheStream = (view as? HybridWebView)?.let { HybridWebViewSdk.shouldInterceptRequest(view, chain.request()) }
        return sdkCacheStream ?: chain.proceed(chain.request())
    }

}
