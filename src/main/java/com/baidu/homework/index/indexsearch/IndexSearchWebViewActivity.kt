/*
 * Opens search pages in a web view, reusing a pooled one when the pool is enabled and not empty. A
 * pooled view has its context rebound to this activity and is added full-size to flContainer.
 * Otherwise the superclass creates one. The companion builds launch intents; createSearchIntent
 * URL-encodes the query into a text-search URL.
 */
package com.baidu.homework.index.indexsearch

import android.view.ViewGroup
import com.baidu.homework.R
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.os.SystemClock
import android.view.View
import android.widget.RelativeLayout
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.index.indexsearch.utils.WebViewPool
import com.syronix.page.activity.BaseCacheHybridActivity
import com.syronix.widget.CacheHybridWebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class IndexSearchWebViewActivity : ZybWebActivity() {

    override fun createWebView(): CacheHybridWebView {
        var webView: NestedHybridWebView? = null
        val pooledViews = WebViewPool.cache
        // Reuse a pooled web view and attach it to this activity
        if (!pooledViews.isEmpty() && WebViewPool.INSTANCE.isEnabled()) {
            // The entry is popped even if its view was collected, in which case the superclass
            // creates a new one.
            val reference = pooledViews.pop()
            if (reference?.get() != null) {
                webView = reference.get()!!
                (webView.context as MutableContextWrapper).setBaseContext(this)
            }
        }
        if (webView != null) {
            val container = rootView.findViewById<View>(R.id.flContainer) as RelativeLayout
            container.addView(webView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            webView.setContainerName(IndexSearchWebViewActivity::class.java.name)
            // Uses elapsedRealtime, which counts from boot and is not affected by wall-clock
            // changes.
            webView.setContainerCreateTime(SystemClock.elapsedRealtime())
            return webView
        }
        return super.createWebView()
    }

    companion object IntentFactory {
        /** The companion under the name its Java-style callers use. */
        @JvmField
        val INTENT_FACTORY: IntentFactory = this

        fun createIntent(context: Context, url: String?): Intent {
            val intent = BaseCacheHybridActivity.CacheActivityIntentBuilder(context, IndexSearchWebViewActivity::class.java)
            intent.setUrl(url)
            return intent.build()
        }

        @JvmStatic
        fun createSearchIntent(
            context: Context,
            query: String?,
            source: String?,
        ): Intent? {
            return try {
                // Form encoding, so a space becomes "+".
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                val url = "zyb://search-vue/page/text-search?" +
                        "hideNativeTitleBar=1" +
                        "&stayApp=1" +
                        "&ZybScreenFull=1" +
                        "&searchClickTime=" + System.currentTimeMillis() +
                        "&dasousource=" + source +
                        "&from=native" +
                        "&content=" + encodedQuery +
                        "&SupportKeyBoard=1"
                createIntent(context, url)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }
    }
}
