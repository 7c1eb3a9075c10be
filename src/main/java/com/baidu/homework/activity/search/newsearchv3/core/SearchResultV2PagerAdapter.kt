/*
 * A ViewPager adapter that gives each search-result answer its own page, each holding a hybrid
 * WebView. createPageView reuses a pooled WebView when it was loaded with the same URL, or builds
 * a new one. setupWebView attaches a per-page state manager, listeners and tags. loadContent then
 * loads the page URL and injects the answer as JavaScript globals. dataList, indexed by position,
 * is the shared source: entries are script expressions or the HTML_NET_ERROR and HTML_NET_EMPTY
 * markers that getPageKind turns into states. Live WebViews are held weakly by position so
 * updateResult can refresh a page in place, while destroyItem drops and recycles them. Page 0 is
 * prebuilt in init.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import abtest.AbTestFacade
import app.search.cache2.WebViewRecycler
import com.baidu.homework.R
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.baidu.homework.activity.search.core.SearchUrlConstants
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity.CorrectSearchCallback
import com.baidu.homework.activity.search.newsearchv3.utils.PageStateViewManager
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils
import com.baidu.homework.activity.search.newsearchv3.whole.SearchTextMap
import com.baidu.homework.activity.web.WebViewPool
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.LaunchLogger
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils2
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.SearchAnalyseLogger
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.dradenor.nlog.statistics.StatTracker
import app.search.config.PageLoadTimings
import diagnostics.Logger2
import app.display2.ListStateView
import java.lang.ref.WeakReference
import java.util.EnumMap

class SearchResultV2PagerAdapter(@JvmField val activity: AbstractSearchV2Activity<*>, searchUrl: String?, verticalScrollBar: Boolean) : PagerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val LOG: Logger2 = Logger2.forTag("SearchResultPagerAdapterV3")
    }
    /**
     * Number of answer pages; getCount reports at least 1, so the pager always shows the prebuilt
     * page 0.
     */
    @JvmField
    var pageCount = 0

    /**
     * ids[0] keys page 0's scroll statistic in PageStateListener, and ids[position] is tagged onto
     * each WebView in mode 0.
     */
    @JvmField
    var ids: List<String>? = null

    /** Scroll state of the result pager (0 while it rests), as its page listener reports it. */
    @JvmField
    var scrollState = 0

    /** Page id of each page of a correction, "" while a page has none (see CorrectRunnable). */
    @JvmField
    var pageIds: ArrayList<String>? = null

    /**
     * While true, getItemPosition returns POSITION_NONE, so notifyDataSetChanged recreates every
     * page instead of keeping it.
     */
    @JvmField
    var needRefresh = false
    /**
     * While set, the next data pushed into page 0 runs the first-result work in loadContent. That
     * block then clears the holder on the activity's pager adapter.
     */
    @JvmField
    var activityHolder: ActivityHolder? = null

    @JvmField
    var correctSearchCallback: CorrectSearchCallback? = null
    /**
     * init sets this to 0; bindWebViewTags only tags WebViews in mode 0.
     */
    @JvmField
    var mode = -1

    /**
     * Injected as searchCommonData when SearchTextMap has no text for a position.
     */
    @JvmField
    var defaultSearchData = ""

    /**
     * Live page WebViews by position, held weakly so a collected view reads as null. Filled in
     * setupWebView and removed in destroyItem.
     */
    @JvmField
    val webViews = SparseArray<WeakReference<NestedHybridWebView>>()

    @JvmField
    val viewCache = ArrayList<View?>()
    /**
     * Prebuilt page 0, made in init and resetPages. instantiateItem adds it for position 0 instead
     * of building a page, and destroyItem clears it.
     */
    @JvmField
    var cachedView: View? = null

    /**
     * Tagged on every WebView as its question id in mode 0.
     */
    @JvmField
    var baseTag: String? = null

    /**
     * Per position, true makes loadContent target the AI index page instead of initialUrl; an
     * absent entry reads as false.
     */
    @JvmField
    val aiIndexFlags = SparseArray<Boolean>()

    /**
     * Per position, true once the AI page URL was loaded, so later loadContent calls skip loadUrl.
     * destroyItem resets it to false.
     */
    @JvmField
    val loadedFlags = SparseArray<Boolean>()

    @JvmField
    var scrollBarEnabled = false

    /**
     * True only when the AB item exists with type "2" and a value that parses as true. New
     * WebViews then get the activity directly instead of a MutableContextWrapper around it.
     */
    @JvmField
    val mutableContextClosed: Boolean = run {
        val bean: ABItemBean? = AbTestFacade.getItem("webviewMutableContextClose")
        bean != null && "2" == bean.type && java.lang.Boolean.parseBoolean(bean.value)
    }

    /**
     * Entries are only overwritten by updateResult at existing indexes; nothing shown here grows
     * the list.
     */
    @JvmField
    var dataList: ArrayList<String?>? = ArrayList()
    /**
     * Visible page position. A finished load or a data update resumes a page only when its
     * position matches this.
     */
    @JvmField
    var currentIndex = 0
    @JvmField
    var textMap: SearchTextMap? = null
    /**
     * The map is created on first use, so callers never receive null.
     */
    fun getSearchTextMap(): SearchTextMap {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7279, arrayOf<Class<*>?>(), SearchTextMap::class.java)
        if (result.isSupported) {
            return result.result as SearchTextMap
        }
        if (textMap == null) {
            textMap = SearchTextMap()
        }
        return textMap!!
    }

    /**
     * URL for non-AI pages; a pooled WebView is reused only if its inputUrl equals this.
     */
    @JvmField
    val initialUrl: String
    /**
     * Lets PageStateListener show the no-network view after a load error while the device is
     * offline.
     */
    @JvmField
    var showNoNetwork = false
    /**
     * Read by notifyPageResume: on page 0 with historySearchType 16 (when TextAndPageChecks.e
     * holds), only states 3 and 6 send the resume script.
     */
    @JvmField
    var pageState = 4
    @JvmField
    var resumedFlag = false
    @JvmField
    var reportedFlag = false
    /**
     * Keeps loadQuestionDataTime at the moment of the first data pushed into page 0.
     */
    @JvmField
    var firstLoadReported = false
    override fun getCount(): Int {
        return if (pageCount > 0) pageCount else 1
    }

    override fun isViewFromObject(p0: View, p1: Any): Boolean {
        return p0 === p1
    }

    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 7290, arrayOf<Class<*>?>(Any::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return if (needRefresh) {
            POSITION_NONE
        } else super.getItemPosition(`object`)
    }

    /**
     * Titles are 1-based, so position 0 is titled "1".
     */
    override fun getPageTitle(position: Int): CharSequence? {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 7309, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), CharSequence::class.java)
        return if (result.isSupported) {
            result.result as CharSequence?
        } else (position + 1).toString()
    }

    /**
     * Null when the position was never set up, was destroyed, or its WebView has been collected.
     */
    fun getWebViewAt(position: Int): HybridWebView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 7303, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), HybridWebView::class.java)
        return if (result.isSupported) {
            result.result as HybridWebView?
        } else if (webViews.get(position) != null) {
            webViews.get(position).get()
        } else {
            null
        }
    }

    fun createPageView(position: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 7295, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        val context: Context = activity
        val url = initialUrl
        var view: NestedHybridWebView? = WebViewPool.obtain(context)
        // One report is sent for every attempt, and a second with false only when the pooled
        // view's URL matches.
        PerfStatistics.reportWebViewCache(position, url, true)
        val root: View
        val webViewContainer: ViewGroup
        val isCached: Boolean
        // A pooled view is reusable only if it was loaded with the same initialUrl; one from
        // another URL is destroyed and a fresh view built.
        if (view != null && TextUtils.equals(url, view.inputUrl)) {
            PerfStatistics.reportWebViewCache(position, url, false)
            LaunchLogger.log("webCached!=null")
            isCached = true
            root = LayoutInflater.from(context).inflate(R.layout.search_result_v3_layout_v2, null, false)
            webViewContainer = root.findViewById(R.id.search_webview_container)
            webViewContainer.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {

            if (view != null) {
                WebViewRecycler.destroy(view)
            }
            LaunchLogger.log("webCached==null")
            isCached = false
            root = LayoutInflater.from(context).inflate(R.layout.search_result_v3_layout_v2, null, false)
            webViewContainer = root.findViewById(R.id.search_webview_container)
            val vlp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val cxt: Context = if (mutableContextClosed) {
                context
            } else {
                MutableContextWrapper(context)
            }
            // setupWebView finds the WebView on root by this id, so a new view must carry it.
            view = NestedHybridWebView(cxt, false)
            view.id = R.id.search_result_webview
            webViewContainer.addView(view, 0, vlp)
        }

        // isCached lets setupWebView replay the finish handling for a pooled view that had already
        // completed loading.
        setupWebView(root.findViewById(R.id.search_result_webview), position, webViewContainer, isCached)
        return root
    }

    fun setupWebView(webView: NestedHybridWebView, position: Int, webViewContainer: ViewGroup, isCached: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, position, webViewContainer, isCached), this, changeQuickRedirect, false, 7296, arrayOf<Class<*>?>(NestedHybridWebView::class.java, Int::class.javaPrimitiveType, ViewGroup::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val pageContext: Context = activity
        // Each page gets its own state manager over a ListStateView in the container. It is stored
        // on the WebView under web_state_manager for applyState and is also handed to both
        // listeners.
        val stateView = ListStateView(pageContext, webViewContainer, null)
        val retryListener = NoNetworkRetryClickListener(this, webView, position)
        val stateViewManager = PageStateViewManager()
        stateViewManager.stateViews = EnumMap(ListStateSwitcher.StateViewType::class.java)
        stateViewManager.backgroundColor = 0xFFFFFF
        stateViewManager.activity = activity
        stateViewManager.stateHost = stateView
        stateViewManager.retryListener = retryListener
        stateView.footerVisible = false

        webView.setTag(R.id.web_state_manager, stateViewManager)
        webView.tag = "WebPagerItem$position"
        if (!PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7292, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            // Fixed text zoom of 100 percent, no haptics and no overscroll. When scrollBarEnabled,
            // an overlay vertical scrollbar is added, with a custom thumb on Android 10 and above.
            webView.isHorizontalScrollBarEnabled = false
            webView.settings.setTextZoom(100)
            webView.isHapticFeedbackEnabled = false
            try {
                // A throwable from the inner view is swallowed so setup continues.
                webView.view.isHapticFeedbackEnabled = false
            } catch (t: Throwable) {
                // ignore
            }
            if (scrollBarEnabled && webView.view is android.webkit.WebView) {
                val vsvw = webView.view as android.webkit.WebView
                vsvw.isVerticalScrollBarEnabled = true
                vsvw.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        vsvw.verticalScrollbarThumbDrawable = pageContext.resources.getDrawable(R.drawable.search_question_advice_scrollbarthumb)
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }
            webView.addActionListener(WebActionListener(this, webView, 0))
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            webView.useHybridCoreAction(1)
        }
        webView.setDomainBlockerEnabled(true)
        webView.setDomainMonitorEnabled(true)
        // Holds the page position; loadContent, notifyPageResume and PageStateListener read it
        // back, so it must be set before loadContent below.
        webView.setTag(R.id.web_start_time, position)
        bindWebViewTags(webView, position)
        val pageStateListener = PageStateListener(position, webView, this, stateViewManager)
        webView.setPageStatusListener(pageStateListener)
        var data: String? = null
        if (dataList != null && position < dataList!!.size) {
            data = dataList!![position]
            // Page 0's render timer starts here only if its data is already present;
            // ProgressChromeClient ends it on domContentLoaded.
            if (!TextUtils.isEmpty(data) && position == 0) {
                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render")
            }
        }
        webView.setScrollChangeListener(BottomScrollListener(this, webView, position))
        webView.setWebChromeClient(ProgressChromeClient(position, webView, this, stateViewManager))

        // Registered so updateResult, onStateChanged and getWebViewAt can reach this view later.
        webViews.put(position, WeakReference(webView))
        webView.setRenderProcessListener(RenderProcessGoneListener(this, position))
        // An empty SearchTextMap entry falls back to defaultSearchData, the same rule
        // ProgressChromeClient applies.
        if (TextUtils.isEmpty(getSearchTextMap().lookupText(position))) {
            loadContent(webView, data, defaultSearchData)
        } else {
            loadContent(webView, data, getSearchTextMap().lookupText(position))
        }
        // A pooled view that already completed its load has the finish handling run now, which
        // sets visibility and the state view.
        if (isCached && webView.pageLoadCompleted) {
            pageStateListener.onPageFinished(webView, webView.url)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(arrayOf<Any?>(container, position), this, changeQuickRedirect, false, 7300, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType), Any::class.java)
        if (result.isSupported) {
            return result.result
        }

        var pageView: View? = null
        // Position 0 reuses cachedView when present; other positions, or page 0 after cachedView
        // was cleared, get a newly built page.
        if (position == 0) {
            pageView = cachedView
        }
        if (position != 0 || cachedView == null) {
            val viewResult = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 7299, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), View::class.java)
            if (viewResult.isSupported) {
                pageView = viewResult.result as View?
            } else {
                viewCache.isEmpty()
                pageView = createPageView(position)
            }
        }
        container.addView(pageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return pageView!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(container, position, `object`), this, changeQuickRedirect, false, 7304, arrayOf<Class<*>?>(ViewGroup::class.java, Int::class.javaPrimitiveType, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // The AI-page flag is reset so a recreated page loads its URL again, and the WebView is
        // handed to WebViewRecycler.
        webViews.remove(position)
        loadedFlags.put(position, false)
        container.removeView(`object` as View)
        val webView = (`object` as View).findViewById<HybridWebView>(R.id.search_result_webview)
        releaseWebView(webView)
        if (position == 0) {
            // Without this, the next instantiateItem(0) would re-add a page whose WebView was
            // already released.
            cachedView = null
        }
    }

    fun evaluateScript(webView: NestedHybridWebView, script: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(webView, script), this, changeQuickRedirect, false, 7302, arrayOf<Class<*>?>(NestedHybridWebView::class.java, String::class.java), Void.TYPE).isSupported) {
            // On one specific device model, scripts run through loadUrl instead of
            // evaluateJavascript. Every script passed here carries the javascript: prefix so both
            // paths accept it.
            if (DeviceUtils2.isManufacturer("EEBBK") && DeviceUtils2.isModel("S2")) {
                webView.loadUrl(script)
            } else {
                webView.evaluateJavascript(script, null)
            }
        }
    }

    fun bindWebViewTags(webView: NestedHybridWebView, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, position), this, changeQuickRedirect, false, 7291, arrayOf<Class<*>?>(WebView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (mode == 0) {
            webView.setTag(R.id.search_result_question_id, baseTag)
            // Positions beyond ids or dataList leave those tags as they were.
            if (ids != null && position < ids!!.size) {
                webView.setTag(R.id.search_result_lid, ids!![position])
            }
            if (dataList != null && position < dataList!!.size) {
                webView.setTag(R.id.search_result_question_data, dataList!![position])
            }
        }
    }

    fun releaseWebView(webView: HybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7305, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        WebViewRecycler.destroy(webView)
    }

    /** Empties a page's WebView while a new answer for it is searched. */
    fun resetWebView(webView: HybridWebView) {
        webView.loadUrl("about:blank")
    }

    fun sendResumeScript(webView: HybridWebView?, position: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, position), this, changeQuickRedirect, false, 7314, arrayOf<Class<*>?>(HybridWebView::class.java, String::class.java), Void.TYPE).isSupported || webView == null) {
            return
        }
        // The position string is inlined as an argument, so "2" yields pageActive(2). Each call is
        // guarded, so a page lacking either function does nothing.
        val fePageResumeJs = "javascript:if(window&&window.fePageResume){window.fePageResume()};if(window&&window.pageActive){window.pageActive($position)}void(0);"
        webView.loadUrl(fePageResumeJs)
    }

    fun loadContent(webView: NestedHybridWebView?, data: String?, searchCommonData: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, data, searchCommonData), this, changeQuickRedirect, false, 7301, arrayOf<Class<*>?>(NestedHybridWebView::class.java, String::class.java, String::class.java), Void.TYPE).isSupported || webView == null) {
            return
        }
        // The cast requires setupWebView to have tagged this WebView with its position.
        val position = webView.getTag(R.id.web_start_time) as Int
        val aiRecommend = aiIndexFlags.get(position, false)
        val loaded = loadedFlags.get(position, false)
        val url = initialUrl
        // For example, with aiIndexFlags[1] true and loadedFlags[1] false, the AI URL loads once
        // and is marked loaded; a later call for position 1 skips loadUrl.
        val targetUrl = if (aiRecommend) SearchUrlConstants.indexAiPage else url
        if (!TextUtils.equals(webView.inputUrl, targetUrl)) {
            if (position == 0) {
                PageLoadTimings.loadUrlTime = System.currentTimeMillis() // 在loadUrl之前记录
            }
            // Once a position is marked loaded, it never reloads here, even when the URL differs.
            if (!loaded) {
                if (SearchUrlConstants.indexAiPage == targetUrl) {
                    // Resetting this tag lets ProgressChromeClient push the data again once the AI
                    // page passes 30 percent.
                    webView.setTag(R.id.web_start_callback_loaded, false)
                    loadedFlags.put(position, true)
                }
                webView.loadUrl(targetUrl)
            }
        }
        if (!TextUtils.isEmpty(data)) {
            if (position == 0 && !firstLoadReported) {
                firstLoadReported = true // 只记录第一次
                PageLoadTimings.loadQuestionDataTime = System.currentTimeMillis()
            }
            if (!TextUtils.equals(url, SearchUrlConstants.kousuanSimplePage)) {
                if (!TextUtils.isEmpty(null)) evaluateScript(webView, "javascript:var feJumpAutoAnswerTag = null;")
            }
            // data and searchCommonData are inlined verbatim as script expressions, so they must
            // be valid JavaScript; an empty searchCommonData is not injected.
            if (!TextUtils.isEmpty(searchCommonData)) evaluateScript(webView, "javascript:var searchCommonData = $searchCommonData;")
            evaluateScript(webView, "javascript:var questionData = $data;")
            evaluateScript(webView, "javascript:var pageActiveIndex = $position;")
            evaluateScript(webView, "javascript:if(window&&window.feQuestionDataChange){window.feQuestionDataChange( $data)}")
        }
        // The first-result work runs only for data pushed into page 0 and only while
        // activityHolder is set.
        if (!TextUtils.isEmpty(data) && Integer.decode(webView.getTag(R.id.web_start_time).toString()) == 0) {
            val holder = activityHolder
            if (holder != null) {
                val holderActivity = holder.activity
                if (!PatchProxy.proxy(arrayOf<Any?>(), holder, ActivityHolder.changeQuickRedirect, false, 7227, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    holderActivity.dismissLoading()
                    holderActivity.appBarLayout.setExpanded(true)
                    val pagerAdapter = holderActivity.pagerAdapter
                    if (pagerAdapter != null) {
                        // Clearing the holder keeps this block from running on the next data push.
                        pagerAdapter.activityHolder = null
                        val searchResult = holderActivity.searchResult
                        // The page indicator is shown only when there is more than one answer.
                        if (searchResult != null && searchResult.answerCount > 1) {
                            holderActivity.toggleIndicator(true)
                        }
                    }
                    StatTracker.getTracker("SEARCH_RESULT_VIEW").count("page0")
                    val tidList = holderActivity.searchResult.tids
                    if (tidList != null && !tidList.isEmpty()) {
                        SearchLogUtils.logDebug("SEARCH_RESULT_ENTER",
                            "info_sid", holderActivity.searchSid, "tid", holderActivity.searchResult.tids[0], "searchType",
                            holderActivity.historySearchType.toString(), "searchResultFrom",
                            if (holderActivity.isFromSearchResult()) "searchresult" else "searchrecord", "resultindex", "0", "resultpage-state",
                            holderActivity.pageCode ?: "", "cuid", BaseApplication.getCuid() ?: "")
                    }
                    SearchAnalyseLogger.sourceFlag = 1
                    holderActivity.reportResultView(0)
                    holderActivity.updateShareButton()
                }
            }
        }
    }

    fun onStateChanged(state: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 7278, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // States 3 and 6 resume page 0 only when it is the current page and its WebView is still
        // alive.
        if (state == 3 || state == 6) {
            if (currentIndex == 0) {
                if (webViews.get(0) != null && webViews.get(0).get() != null) {
                    notifyPageResume(webViews.get(0).get())
                }
            }
        }
    }

    fun showErrorState(webView: HybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7317, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        applyState(webView, ListStateSwitcher.StateViewType.ERROR_VIEW)
    }

    fun showLoadingState(webView: HybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7315, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        applyState(webView, ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    fun notifyPagePause(webView: HybridWebView) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7312, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        val fePagePauseJs = "javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);"
        webView.loadUrl(fePagePauseJs)
    }

    fun notifyPageResume(webView: HybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7313, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported || webView == null) {
            return
        }
        // A tag that cannot be parsed gives -1 and is handled like any non-zero page. Every page
        // is resumed except page 0 under TextAndPageChecks.e with historySearchType 16 while
        // pageState is neither 3 nor 6.
        val position = webView.getTag(R.id.web_start_time).toString()
        if (NumberParseUtils.parseIntOrDefault(position, -1) == 0) {
            val pageContext = activity
            if (androidx.collection.TextAndPageChecks.e(pageContext)) {
                if (pageContext.historySearchType == 16) {
                    if (pageState == 3 || pageState == 6) {
                        sendResumeScript(webView, position)
                    }
                } else {
                    sendResumeScript(webView, position)
                }
            } else {
                sendResumeScript(webView, position)
            }
        } else {
            sendResumeScript(webView, position)
        }
    }

    fun showMainState(webView: NestedHybridWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 7316, arrayOf<Class<*>?>(HybridWebView::class.java), Void.TYPE).isSupported) {
            return
        }
        applyState(webView, ListStateSwitcher.StateViewType.MAIN_VIEW)
    }

    fun applyState(webView: HybridWebView?, type: ListStateSwitcher.StateViewType) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView, type), this, changeQuickRedirect, false, 7319, arrayOf<Class<*>?>(HybridWebView::class.java, ListStateSwitcher.StateViewType::class.java), Void.TYPE).isSupported) {
            return
        }
        // Uses the manager that setupWebView stored on this WebView; a null view, a missing
        // manager or a tag of another type leaves the state unchanged.
        if (webView != null) {
            try {
                val manager = webView.getTag(R.id.web_state_manager) as PageStateViewManager?
                if (manager != null && !PatchProxy.proxy(arrayOf<Any?>(type, scrollBarEnabled), manager, PageStateViewManager.changeQuickRedirect, false, 8643, arrayOf<Class<*>?>(ListStateSwitcher.StateViewType::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                    manager.switchState(type, scrollBarEnabled)
                }
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }

    }

    // 1: 网络错误页，2: 空数据页，0: 正常
    fun getPageKind(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 7283, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // Out-of-range positions and null or empty entries fall through to 0.
        var data: String? = null
        if (dataList != null && dataList!!.size > position) {
            data = dataList!![position]
        }
        if (!TextUtils.isEmpty(data)) {
            if ("HTML_NET_EMPTY" == data) {
                return 2
            }
            if ("HTML_NET_ERROR" == data) {
                return 1
            }
        }
        return 0
    }

    fun resetPages() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7288, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // Forces every page to be recreated and rebuilds page 0 first so instantiateItem can use
        // it. needRefresh stays true until updateResult recomputes it.
        needRefresh = true
        cachedView = createPageView(0)
        notifyDataSetChanged()
    }

    fun updateResult(position: Int, searchCommonData: String?, data: String?, refresh: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(searchCommonData, data, position, refresh), this, changeQuickRedirect, false, 7285, arrayOf<Class<*>?>(String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Positions beyond dataList are ignored entirely, including their search text.
        if (dataList != null && dataList!!.size > position) {
            dataList!![position] = data
            val textMap = getSearchTextMap()
            if (!PatchProxy.proxy(arrayOf<Any?>(position, searchCommonData), textMap, SearchTextMap.changeQuickRedirect, false, 8967, arrayOf<Class<*>?>(Int::class.javaObjectType, String::class.java), Void.TYPE).isSupported) {
                // An empty searchCommonData leaves any earlier text in place, while null is stored
                // as "".
                if (searchCommonData == null || searchCommonData.length != 0) {
                    if (textMap.map == null) {
                        textMap.map = LinkedHashMap()
                    }
                    textMap.map!![position] = searchCommonData ?: ""
                }
            }
            // Full page recreation through POSITION_NONE happens only below Android 6.0; otherwise
            // the live WebView below is updated in place.
            needRefresh = refresh && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            if (refresh) {
                notifyDataSetChanged()
            }
            var webView: NestedHybridWebView? = null
            if (webViews[position] != null) {
                webView = webViews[position].get()
            }
            if (webView != null) {
                if (position == 0) {
                    StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render")
                }
                loadContent(webView, data, searchCommonData)
                bindWebViewTags(webView, position)
                // Only the visible page switches state and resumes. For example, updating position
                // 2 while currentIndex is 0 only injects the data.
                if (position == currentIndex) {
                    if ("HTML_NET_ERROR" == data) {
                        showErrorState(webView)
                    } else {
                        showMainState(webView)
                    }
                    notifyPageResume(webView)
                }
            }
        }
    }

    init {
        // Page 0 is built last because createPageView and setupWebView read mode, scrollBarEnabled
        // and initialUrl.
        mode = 0
        scrollBarEnabled = verticalScrollBar
        // A null or empty searchUrl falls back to the simple index page followed by "?" and
        // whatever FormatBundleCreator.appendTimestamp adds.
        initialUrl = if (TextUtils.isEmpty(searchUrl)) {
            SearchUrlConstants.indexSimplePage + FormatBundleCreator.appendTimestamp(StringBuilder("?"))
        } else {
            searchUrl!!
        }
        cachedView = createPageView(0)
    }
}
