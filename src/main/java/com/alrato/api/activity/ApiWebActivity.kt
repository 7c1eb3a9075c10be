/*
 * Shows the web page whose URL arrives in the "web_url" intent extra, inside a WebView. Callers
 * start it through startApiWebActivity, which puts the URL into that extra. Both onCreate and
 * onNewIntent read the extra into mWebUrl, finish when it is empty, and otherwise pass it to
 * loadWebUrl. The view is configured once in onCreate, before the first load. Link clicks go
 * through ApiWebViewClient, and downloads go to another app through ACTION_VIEW.
 */
package com.alrato.api.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.knowledge.R

class ApiWebActivity : Activity() {
    private var mWebView: WebView? = null
    private var mWebUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null extra and "" both count as empty here, and either one closes the activity before
        // the layout is inflated.
        mWebUrl = intent.getStringExtra(WEB_URL)
        AlraToLog.logDebug("$TAG:onCreate:$mWebUrl")
        if (TextUtils.isEmpty(mWebUrl)) {
            finish()
            return
        }
        setContentView(R.layout.activity_api_web)
        mWebView = findViewById(R.id.id_web_view)
        // Configuration has to come before loadWebUrl so the first page runs with JavaScript and
        // DOM storage and its links already route through ApiWebViewClient.
        setWebViewInfo()
        loadWebUrl()
    }

    private fun setWebViewInfo() {
        // An exception here is printed and swallowed, so loading still proceeds with whatever
        // settings were applied before it.
        try {
            mWebView?.webViewClient = ApiWebViewClient()
            mWebView?.settings?.javaScriptEnabled = true
            mWebView?.settings?.mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            mWebView?.settings?.domStorageEnabled = true
            // Downloads are handed off to an external viewer
            mWebView?.setDownloadListener { url, _, _, _, _ ->
                if (!TextUtils.isEmpty(url)) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(browserIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses the view already configured in onCreate and only swaps the URL; an empty URL closes
     * the activity even while a page is showing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mWebUrl = intent?.getStringExtra(WEB_URL)
        AlraToLog.logDebug("$TAG:onNewIntent:$mWebUrl")
        if (TextUtils.isEmpty(mWebUrl)) {
            finish()
            return
        }
        loadWebUrl()
    }

    private fun loadWebUrl() {
        try {
            // Every shown path reaches this point only with a non-empty mWebUrl, so the ""
            // fallback just satisfies the nullable type.
            mWebView?.loadUrl(mWebUrl ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "ApiWebActivity"
        private const val WEB_URL = "web_url"
        fun startApiWebActivity(context: Context?, webUrl: String?) {
            // A null context or an empty URL returns silently, without starting anything.
            if (context == null || TextUtils.isEmpty(webUrl)) {
                return
            }
            val i = Intent(context, ApiWebActivity::class.java)
            // NEW_TASK lets the context be a non-Activity one, such as the application context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra(WEB_URL, webUrl)
            context.startActivity(i)
        }
    }
}
