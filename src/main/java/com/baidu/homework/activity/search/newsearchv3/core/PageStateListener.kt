/*
 * Switches a result page's state view as its WebView starts and finishes loading, and records
 * search-result statistics for page 0. On start, the adapter's page kind, read from the page's
 * stored data, picks an error, empty or loading view. On finish, the WebView is made visible, page
 * 0 logs whether its content can scroll, and the page's resume script runs if it is the current
 * page. A final no-network or main view is then chosen. The position passed in must match the
 * web_start_time tag that setupWebView puts on the same WebView before attaching this listener.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.graphics.Bitmap
import android.view.View
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.newsearchv3.utils.PageStateViewManager
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.nlog.statistics.StatTracker

/**
 * One instance is made per page in setupWebView; stateViewManager is the same manager that is
 * stored under the WebView's web_state_manager tag and given to that page's ProgressChromeClient.
 */
class PageStateListener constructor(private val position: Int, private val webView: NestedHybridWebView, private val adapter: SearchResultV2PagerAdapter, stateViewManager: PageStateViewManager) : HybridWebView.ErrorPageStatusAdapter() {
    private val stateViewManager: PageStateViewManager?
    override fun onPageStarted(webView: WebView?, url: String, favicon: Bitmap?) {
        // When the hot-patch proxy reports the call as handled, its body replaces this one and
        // nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url, favicon), this, changeQuickRedirect, false, 7325, arrayOf<Class<*>?>(WebView::class.java, String::class.java, Bitmap::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onPageStarted(webView, url, favicon)
        val pageKind = adapter.getPageKind(position)
        val nestedWebView = this.webView
        // Kind 1 comes from an HTML_NET_ERROR entry and kind 2 from HTML_NET_EMPTY; any other
        // data, including none, shows the loading view until the page finishes.
        if (pageKind == 1) {
            adapter.showErrorState(nestedWebView)
        } else {
            if (adapter.getPageKind(position) == 2) {
                // The adapter's own patch entry is checked first; otherwise the empty view is
                // applied through applyState.
                if (!PatchProxy.proxy(arrayOf<Any?>(nestedWebView), adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7318, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
                    adapter.applyState(nestedWebView, ListStateSwitcher.StateViewType.EMPTY_VIEW)
                }
            } else {
                adapter.showLoadingState(nestedWebView)
            }
        }
    }

    override fun onPageFinished(webView: WebView?, url: String) {
        val pageContext = adapter.activity
        if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 7326, arrayOf<Class<*>?>(WebView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onPageFinished(webView, url)
        val nestedWebView = this.webView
        nestedWebView.visibility = View.VISIBLE
        // Stays -1 if the tag cannot be decoded, so such a page is not resumed below unless
        // currentIndex is also -1.
        var startTime = -1
        val index = position
        if (index == 0) {
            val ids = adapter.ids
            if (ids != null && !ids.isEmpty()) {
                // "1_0" is recorded when page 0 can scroll in either direction and "0_0" when it
                // cannot, keyed by the first id.
                if (nestedWebView.canScrollVertically(1) || nestedWebView.canScrollVertically(-1)) {
                    StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(ids[0], "1_0")
                } else {
                    StatTracker.getTracker("SEARCH_RESULT_BOTTOM").put(ids[0], "0_0")
                }
            }
            if (androidx.collection.TextAndPageChecks.e(pageContext)) {
                CameraStatistic.calSearchWholeTime(System.currentTimeMillis(), pageContext.historySearchType)
            }
        }
        try {
            // The tag holds the page position, so position 2 round-trips as "2" and then 2; a
            // missing tag becomes "null" and lands in the catch.
            startTime = Integer.decode(nestedWebView.getTag(R.id.web_start_time).toString())
        } catch (e: NumberFormatException) {
            // ignore exception
        }
        if (adapter.currentIndex == startTime) {
            adapter.notifyPageResume(nestedWebView)
        }
        // The no-network view needs all three conditions. Otherwise normal pages get the main
        // view, and error and empty pages keep the view chosen in onPageStarted.
        if (isReceivedError && !NetworkUtils.isNetworkConnected2() && adapter.showNoNetwork) {
            stateViewManager!!.showState(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
        } else if (adapter.getPageKind(index) != 1 && adapter.getPageKind(index) != 2) {
            stateViewManager!!.showState(ListStateSwitcher.StateViewType.MAIN_VIEW)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.stateViewManager = stateViewManager
    }
}
