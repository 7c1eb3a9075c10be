/*
 * Watches one result page's WebView load progress and console output. The first time progress
 * passes 30 for a WebView, the question data and search text are pushed into the page through the
 * adapter's loadContent; the web_start_callback_loaded tag marks that this has happened. A
 * "domContentLoaded" console message then ends page 0's render and total timers. It also shows the
 * main view for any page that is not a network-error page. Position, WebView, adapter and state
 * manager are the same ones given to the PageStateListener built alongside it in setupWebView.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.text.TextUtils
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.search.newsearchv3.utils.PageStateViewManager
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebChromeClient2
import com.syronix.common.web.WebConsoleMessage
import com.syronix.common.web.WebView
import com.dradenor.nlog.statistics.StatTracker

class ProgressChromeClient constructor(private val position: Int, private val webView: NestedHybridWebView, private val adapter: SearchResultV2PagerAdapter, private val stateViewManager: PageStateViewManager) : WebChromeClient2() {
    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, newProgress), this, changeQuickRedirect, false, 7327, arrayOf<Class<*>?>(WebView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        super.onProgressChanged(webView, newProgress)
        val nestedWebView = this.webView
        //进度超过30再回调
        val firstLoadCallback = nestedWebView.getTag(R.id.web_start_callback_loaded)
        // loadContent resets this tag to false before loading the AI page, so that page gets its
        // data pushed again. For example, progress 10, 35, 80 pushes data only at 35.
        if (newProgress > 30 && (firstLoadCallback == null || !(firstLoadCallback as Boolean))) {
            nestedWebView.setTag(R.id.web_start_callback_loaded, true)
            // Mirrors the adapter's patch check for its data lookup; when not patched, the lookup
            // is done inline below.
            val dataResult = PatchProxy.proxy(arrayOf<Any?>(position), adapter, SearchResultV2PagerAdapter.changeQuickRedirect, false, 7281, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), String::class.java)
            val data: String?
            if (dataResult.isSupported) {
                data = dataResult.result as String?
            } else {
                val dataList = adapter.dataList
                if (dataList != null && dataList.size > position) {
                    val item = dataList[position]
                    // The error and empty markers are not question data. They become null, and
                    // loadContent then skips its script injection.
                    data = if (TextUtils.equals(item, "HTML_NET_ERROR") || TextUtils.equals(item, "HTML_NET_EMPTY")) null else item
                } else {
                    data = null
                }
            }
            SearchResultV2PagerAdapter.LOG.debug(androidx.collection.LogLineBuilder.b(position, newProgress, "onProgressChanged====>",
                "==newProgress==>", "====url===>").append(webView!!.url).append("---data--->").append(data)
                .toString())
            // Falls back to the adapter's defaultSearchData when no search text is stored for this
            // position.
            if (TextUtils.isEmpty(adapter.getSearchTextMap().lookupText(position))) {
                adapter.loadContent(nestedWebView, data, adapter.defaultSearchData)
            } else {
                adapter.loadContent(nestedWebView, data, adapter.getSearchTextMap().lookupText(position))
            }
        }

    }

    override fun onConsoleMessage(consoleMessage: WebConsoleMessage?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(consoleMessage), this, changeQuickRedirect, false, 7328, arrayOf<Class<*>?>(WebConsoleMessage::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            // The page signals DOM readiness through a console message with exactly this text.
            if (consoleMessage != null && consoleMessage.message().equals("domContentLoaded")) {
                val index = position
                try {
                    if (index == 0) {
                        // Ends the render timer that setupWebView or updateResult began, then ends
                        // the total timer and sends both with the current request log id.
                        StatTracker.getTracker("OCR_SEARCH_TIME").timeEnd("render")
                        StatTracker.getTracker("OCR_SEARCH_TIME")
                            .timeEnd("total")
                            .put("logId", NewV2DraroLioActivity.requestLogId.toString())
                            .send()
                    }
                    // Empty pages (kind 2) also switch to the main view here; only network-error
                    // pages keep their error view.
                    if (adapter.getPageKind(index) != 1) {
                        stateViewManager.showState(ListStateSwitcher.StateViewType.MAIN_VIEW)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure while reporting or switching state is printed and the superclass
                    // still decides the return value.
                    return super.onConsoleMessage(consoleMessage)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return super.onConsoleMessage(consoleMessage)
        }
        // Whatever happened above, the superclass's answer is what gets returned.
        try {
            return super.onConsoleMessage(consoleMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onConsoleMessage(consoleMessage)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
