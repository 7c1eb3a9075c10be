/*
 * Asks the hybrid SDK for a response by the request's URL string and falls back to the next
 * interceptor when it returns null.
 */
package com.syronix.hybrid.interceptor

import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebResourceResponse
import com.syronix.hybrid.HybridWebViewSdk

class WebResourceHybridWebViewSdkInterceptorLegacy(private val view: HybridWebView) : WebResourceInterceptor {

    override fun intercept(chain: WebResourceInterceptor.Chain): WebResourceResponse? {
        // No type check is needed because the constructor already requires a HybridWebView.
        val sdkCacheStream = HybridWebViewSdk.shouldInterceptRequest(view, chain.request().url.toString())
        return sdkCacheStream ?: chain.proceed(chain.request())
    }

}
