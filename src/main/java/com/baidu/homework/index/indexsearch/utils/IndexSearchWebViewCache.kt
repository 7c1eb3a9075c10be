/*
 * Keeps a small pool of pre-built search web views so a search page can take a ready one instead
 * of building it. Filling happens after a delay inside an activity's lifecycle scope, taking pops
 * one view and points its wrapper context at the caller, and clearAll empties the pool, blanking
 * each view before releasing or stopping it. Each method first asks PatchProxy whether a patch
 * handles the call and returns the patch's result if so. The cache switch gates filling, taking
 * and clearing.
 */
package com.baidu.homework.index.indexsearch.utils

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.util.SearchWebViewHelper
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.syronix.common.web.WebSwitches
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.SoftReference
import java.util.LinkedList
import java.util.Locale

object IndexSearchWebViewCache {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private var SEARCH_URL = "zyb://search-vue/page/text-search?from=native&hideNativeTitleBar=1&ZybScreenFull=1"
    /**
     * Soft references let the garbage collector reclaim idle views under memory pressure, so any
     * entry may come back empty and callers must check get() for null.
     */
    private val mCachedWebViewList: LinkedList<SoftReference<NestedHybridWebView>> = LinkedList()
    /**
     * Checked only in createWebView; getWebView pops entries, so later fills can add views again
     * up to this cap.
     */
    private var MAX_SIZE = 2


    // 搜索wv缓存开关，默认开启
    private val isSearchWebViewCacheDelegate: Lazy<Boolean> = lazy {
        // Because lazy caches the first result, a patch answer given here sticks for the process
        // lifetime and later patches cannot change it.
        val patchResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21287, emptyArray<Class<*>>(), Boolean::class.javaObjectType)
        if (patchResult.isSupported) {
            return@lazy patchResult.result as Boolean
        }
        true
    }

    // 销毁时是否释放webview
    private val isReleaseWebviewDelegate: Lazy<Boolean> = lazy {
        val patchResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21285, emptyArray<Class<*>>(), Boolean::class.javaObjectType)
        if (patchResult.isSupported) {
            return@lazy patchResult.result as Boolean
        }
        // The lowercase form plus a substring test means names such as "VIVO" or "vivo mobile"
        // also match.
        val lowercase = Build.MANUFACTURER.lowercase(Locale.getDefault())
        // Example: maker vivo on API 22 gives false, so onPageFinished only stops loading; any
        // other maker or API level gives true and the view is released.
        !lowercase.contains("vivo") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1 // vivo 且 API 22 时不释放，只停止加载
    }

    private fun isSearchWebViewCache(): Boolean {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21271, emptyArray<Class<*>>(), Boolean::class.java).apply {
            if (isSupported) {
                return result as Boolean
            }
        }
        return isSearchWebViewCacheDelegate.value
    }

    private fun isReleaseWebview(): Boolean {
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21275, emptyArray<Class<*>>(), Boolean::class.java).apply {
            if (isSupported) {
                return result as Boolean
            }
        }
        return isReleaseWebviewDelegate.value
    }

    private fun createWebView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 21273, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (mCachedWebViewList.size < MAX_SIZE) {
            try {
                // The application context lets the view be built without holding an activity, and
                // the mutable wrapper is what lets getWebView re-point it later; getWebView's cast
                // depends on this wrapper type.
                val hybridWebView = NestedHybridWebView(MutableContextWrapper(BaseApplication.getApplication()),
                    WebSwitches.getEnabled())
                hybridWebView.id = R.id.web_view_id_search
                val reference = SoftReference(hybridWebView)
                mCachedWebViewList.add(reference)
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun delayInitCreateWebView(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 21272, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!isSearchWebViewCache()) return
        if (activity is FragmentActivity) {
            val owner = activity
            // The coroutine is tied to the activity's lifecycle, so destroying the activity within
            // the 1500 ms delay cancels the fill.
            owner.lifecycleScope.launch {
                delay(1500L)
                if (!activity.isFinishing) {
                    // Two calls fill an empty pool to MAX_SIZE; each call checks the size itself,
                    // so with one view already cached the first call adds one and the second does
                    // nothing.
                    createWebView()
                    createWebView()
                }
            }
        }
    }

    @JvmStatic
    fun clearAll() {
        if (PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 21274, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (!isSearchWebViewCache()) return
        // Pops every entry, dropping ones whose view was already reclaimed, so the pool is empty
        // afterwards; with the switch off the list is left untouched.
        while (mCachedWebViewList.isNotEmpty()) {
            val reference = mCachedWebViewList.pop()
            if (reference != null && reference.get() != null) {
                val hybridWebView = reference.get()
                destroyWebView(hybridWebView)
            }
        }
    }

    private fun destroyWebView(webView: HybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 21276, arrayOf<Class<*>>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        if (webView != null) {
            // Script is turned off first so the outgoing page stops running code while the view is
            // torn down.
            webView.settings.setJavaScriptEnabled(false)
            // When the helper reports true the view is released at once; otherwise it is released
            // or stopped only after the blank page finishes loading.
            if (SearchWebViewHelper.isLoadBlank()) {
                webView.release()
            } else {
                webView.setPageStatusListener(object : HybridWebView.PageStatusAdapter() {
                    override fun onPageFinished(webView1: WebView?, str: String?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(webView1, str), this, changeQuickRedirect, false, 21284, arrayOf<Class<*>>(WebView::class.java,
                                String::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        super.onPageFinished(webView1, str)
                        if (isReleaseWebview()) {
                            webView.release()
                        } else {
                            webView.stopLoading()
                        }
                    }
                })
                // Loading this page is what triggers the onPageFinished listener set above.
                webView.loadUrl("about:blank")
            }
        }
    }

    @JvmStatic
    fun getWebView(context: Context?): NestedHybridWebView? {
        PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 21277, arrayOf<Class<*>>(Context::class.java), NestedHybridWebView::class.java).apply {
            if (isSupported) {
                return result as NestedHybridWebView?
            }
        }
        // Null tells the caller to build its own web view.
        if (mCachedWebViewList.isEmpty() || !isSearchWebViewCache()) {
            return null
        }
        // Exactly one entry is removed per call; if its view was reclaimed the method returns null
        // without trying the next entry.
        val reference = mCachedWebViewList.pop()
        val hybridWebView = reference?.get()
        if (hybridWebView != null) {
            val context2 = hybridWebView.context
            (context2 as MutableContextWrapper).baseContext = context
            return hybridWebView
        }
        return null
    }
}
