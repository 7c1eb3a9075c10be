/*
 * Keeps link navigation inside the same WebView, but only for http and https URLs.
 */
package com.alrato.api.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.homework.alrato.util.AlraToLog

class ApiWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        AlraToLog.logDebug("ApiWebViewClient:$url")
        // The prefix check is case-sensitive. Because the method always returns true, any other
        // scheme is consumed and never loaded.
        if ((url?.startsWith("http://") == true) || url?.startsWith("https://") == true) {
            view?.loadUrl(url ?: "")
        }
        return true
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        super.onReceivedSslError(view, handler, error)
    }
}
