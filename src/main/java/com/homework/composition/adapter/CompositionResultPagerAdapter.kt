/*
 * Supplies a ViewPager with one page per question, each page wrapping a NestedHybridWebView that
 * shows the composition result page. createPageView builds a page: it applies the settings, tags
 * the view with its position and question data, attaches the clients and calls loadPageContent.
 * loadPageContent either loads resultUrl and pushes the question JSON in with scripts, or, for
 * page 0 in aiMode, loads a URL whose query comes from aiResult. Page 0 is built at construction
 * and reused by instantiateItem. Web views are held weakly by position so that getWebView,
 * onActivityPause and destroyItem can reach them. Every method first lets a Robust patch take over
 * the call.
 */
package com.homework.composition.adapter

import android.net.Uri
import android.os.Build
import android.support.v4.media.RouterAndAppendHelper
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ThreePartText
import androidx.constraintlayout.core.state.UrlIntentHelper
import androidx.viewpager.widget.PagerAdapter
import app.common.CacheWebViewStopper
import app.common.WebViewReleaseHelper
import app.composition.web.CompositionActionHandler
import app.composition.web.CompositionChromeClient
import app.composition.web.CompositionWebViewClient
import app.composition.web.WebScrollListener
import app.search.AiNumProvider
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils2
import com.baidu.homework.common.utils.DeviceUtils
import com.homework.composition.CompositionResultCallback
import com.homework.composition.CompositionSearchActivity
import com.homework.composition.router.CompositionServiceRouter
import com.baidu.homework.activity.search.core.NestedHybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.syronix.design.spin.LoadingSpinView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.StatTracker
import diagnostics.Logger2
import share.AIResult
import java.lang.ref.WeakReference

/**
 * fromSource is only used as the homeworkAISearchFrom query value on the AI-mode URL.
 */
class CompositionResultPagerAdapter(val activity: CompositionSearchActivity, val fromSource: String) :
    PagerAdapter() {


    /**
     * A value of 0 or below still reports one page, so the page built in init can be shown before
     * any count is set.
     */
    var pageCount: Int = 0
    val pageLimit = 11
    /**
     * While true, getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the
     * ViewPager destroy and rebuild every page.
     */
    var forceRefresh = false
    /**
     * Copied onto each web view in bindPageTags, so it affects only pages created after it is set.
     */
    var webTag: String? = null

    /**
     * Only onActivityPause reads this, to find the one page to pause.
     */
    var currentPage = 0
    /**
     * Compared with the web view's inputUrl before each load, so a page already showing this URL
     * is not reloaded.
     */
    val resultUrl = "zyb://homework-composition/page/search-result"
    /**
     * Changes how page 0 loads, and only page 0; every other page always follows the plain
     * resultUrl path.
     */
    var aiMode = false
    var aiResult: AIResult? = null
    var resultState: CompositionResultCallback? = null
    /**
     * Keyed by page position. Entries are written in createPageView and removed in destroyItem,
     * and each reference may be cleared once the view is collected.
     */
    val webViews: SparseArray<WeakReference<NestedHybridWebView>> = SparseArray()

    val pendingItems: ArrayList<Any> = ArrayList<Any>()
    /**
     * Holds page 0 from init until destroyItem(0) clears it; instantiateItem hands this instance
     * out instead of building a new page 0.
     */
    var firstView: View? = null
    /**
     * One shared instance serves every page and its inner view.
     */
    val longClickListener = LongClickBlocker()

    /**
     * Makes step 2 get recorded once per adapter, the first time page 0 receives question data.
     */
    var questionSent = false

    /**
     * Entry i belongs to page i. It is spliced unescaped into JavaScript, so each entry must be a
     * valid JS expression, such as a JSON object.
     */
    var questions: ArrayList<String>? = ArrayList()

    init {
        // Properties are initialised in declaration order, so questions is still an empty list
        // here. In the default non-AI mode, page 0 therefore loads resultUrl with no question data
        // and records step 1.
        firstView = createPageView(0)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (PatchProxy.proxy(
                arrayOf(container, position, item),
                this,
                changeQuickRedirect,
                false,
                28160,
                arrayOf(
                    ViewGroup::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The map entry goes first, so getWebView(position) returns null while the view is being
        // released.
        webViews.remove(position)
        container.removeView(item as View?)
        (item as View?)?.let {
            // Finds the web view by the id assigned in createPageView, then releases it after it
            // has been detached.
            releaseWebView(it.findViewById(2131297988))
        }
        // The next instantiateItem(0) then builds a fresh page instead of reusing a destroyed one.
        if (position == 0) {
            firstView = null
        }
    }

    fun runScript(webView: CacheHybridWebView, script: String) {
        if (PatchProxy.proxy(
                arrayOf(webView, script),
                this,
                changeQuickRedirect,
                false,
                28158,
                arrayOf(CacheHybridWebView::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only on that one manufacturer and model is the script sent as a javascript: URL.
        // Elsewhere evaluateJavascript runs it, and the leading "javascript:" parses as a
        // statement label, so the same string works both ways.
        if (!(DeviceUtils2.isManufacturer("EEBBK") && DeviceUtils2.isModel(
                "S2"
            ))
        ) {
            webView.evaluateJavascript(script, null)
        } else {
            webView.loadUrl(script)
        }
    }

    fun releaseWebView(wv: CacheHybridWebView?) {
        if (PatchProxy.proxy(
                arrayOf(wv),
                this,
                changeQuickRedirect,
                false,
                28161,
                arrayOf(CacheHybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A patch on WebViewReleaseHelper's entry point can replace the entire release.
        if (PatchProxy.proxy(
                arrayOf(wv),
                null,
                WebViewReleaseHelper.changeQuickRedirect,
                true,
                28316,
                arrayOf(HybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null view is ignored.
        if (wv != null) {
            try {
                // If JavaScript cannot be disabled because one of these exceptions is thrown, the
                // method returns without releasing or blanking the view.
                wv.settings?.setJavaScriptEnabled(false)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return
            } catch (e: NullPointerException) {
                e.printStackTrace()
                return
            }
            var isProxy = true
            val proxyResult = PatchProxy.proxy(
                emptyArray<Any>(),
                WebViewReleaseHelper,
                WebViewReleaseHelper.changeQuickRedirect,
                false,
                28318,
                emptyArray<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
            // Full release() runs only when a patch says so, or when
            // DeviceUtils.isReleaseSupported() holds on API 28 (P) or later. On API 27, for
            // example, isProxy becomes false.
            if (proxyResult.isSupported) {
                isProxy = proxyResult.result as Boolean
            } else if (!DeviceUtils.isReleaseSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                isProxy = false
            }
            if (isProxy) {
                wv.release()
            } else {
                // The fallback keeps the view alive: it installs a stopping client and loads a
                // blank page.
                wv.setWebViewClient(CacheWebViewStopper(wv))
                wv.loadUrl("about:blank")
            }
        }
    }

    fun getWebView(index: Int): CacheHybridWebView? {
        val result = PatchProxy.proxy(
            arrayOf(index),
            this,
            changeQuickRedirect,
            false,
            28159,
            arrayOf(Int::class.java),
            CacheHybridWebView::class.java
        )
        if (result.isSupported) {
            return result.result as CacheHybridWebView?
        }
        // Null if the page was never created, has been destroyed, or its view was collected.
        return webViews.get(index)?.get()
    }

    override fun getCount(): Int {
        return if (pageCount > 0) pageCount else 1
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }



    override fun getItemPosition(`object`: Any): Int {
        val result = PatchProxy.proxy(
            arrayOf(`object`),
            this,
            changeQuickRedirect,
            false,
            28150,
            arrayOf(Any::class.java),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return if (forceRefresh) {
            POSITION_NONE
        } else {
            super.getItemPosition(`object`)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        val result = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            28166,
            arrayOf(Int::class.javaPrimitiveType),
            CharSequence::class.java
        )
        if (result.isSupported) {
            return result.result as CharSequence
        }
        // Titles are 1-based: position 2 is titled "3".
        return (position + 1).toString()
    }

    /**
     * 创建包含 WebView 的页面
     */
    fun createPageView(position: Int): View {
        val result = PatchProxy.proxy(
            arrayOf(position),
            this,
            changeQuickRedirect,
            false,
            28153,
            arrayOf(Int::class.java),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View
        }
        val mActivity = activity
        val inflater = LayoutInflater.from(mActivity)
        // The inflated layout must contain the spinner id used below. The web view goes in at
        // index 0, so it is drawn beneath the layout's other children.
        val item = inflater.inflate(2131493334, null, false)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).javaClass
        val wv = NestedHybridWebView(mActivity, false)
        // destroyItem finds the view by this id when releasing it.
        wv.id = 2131297988
        (item as ViewGroup).addView(wv, 0, params)
        val loadingView = item.findViewById<LoadingSpinView>(2131301016)
        // Each web view carries its own spinner, which the page and chrome clients also receive.
        wv.setTag(2131297987, loadingView)
        wv.setTag("WebPagerItem$position")
        resetWebConfig(wv)
        wv.setDomainBlockerEnabled(true)
        wv.setDomainMonitorEnabled(true)
        // The position tag must be set before loadPageContent runs, which casts it to Int;
        // resumePage reports the same value.
        wv.setTag(2131297983, position)
        bindPageTags(wv, position)
        wv.setPageStatusListener(CompositionWebViewClient(position, this, wv, loadingView))
        var data: String? = null
        // A position past the end of questions, or a null list, gives null data, so the page loads
        // without question injection.
        if (questions != null && position < questions!!.size) {
            data = questions!!.get(position)
            if (!TextUtils.isEmpty(data) && position == 0) {
                // Render timing starts only for page 0 and only when it has real question data.
                StatTracker.getTracker("OCR_SEARCH_TIME").timeBegin("render")
            }
        }
        loadPageContent(wv, data)
        wv.setScrollChangeListener(WebScrollListener(wv))
        wv.setWebChromeClient(CompositionChromeClient(position, this, wv, loadingView))
        wv.addActionListener(CompositionActionHandler(this, wv))
        // Registered last, after the page is fully configured.
        webViews.put(position, WeakReference(wv))
        return item
    }

    // 屏蔽长按
    class LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // Returning true consumes the long press, so the view's default long-press handling
            // never runs.
            return true
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun bindPageTags(wv: NestedHybridWebView, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(wv, position),
                this,
                changeQuickRedirect,
                false,
                28151,
                arrayOf(WebView::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // webTag may be null, and it is stored as is.
        wv.setTag(2131297986, webTag)
        if (questions != null && position < questions!!.size) {
            // The question tag is set only for positions inside the list; other pages keep no such
            // tag.
            wv.setTag(2131297984, questions!!.get(position))
        }
    }


    fun resetWebConfig(wv: NestedHybridWebView) {
        if (PatchProxy.proxy(
                arrayOf(wv),
                this,
                changeQuickRedirect,
                false,
                28152,
                arrayOf(CacheHybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        wv.isHorizontalScrollBarEnabled = false
        wv.setOnLongClickListener(longClickListener)
        wv.settings.resetTextZoom()
        wv.isHapticFeedbackEnabled = false
        // Accessing the inner view may throw, so that part is attempted separately and any failure
        // is ignored.
        try {
            wv.view.setOnLongClickListener(longClickListener)
            wv.view.isHapticFeedbackEnabled = false
        } catch (ignored: Throwable) {
        }
        wv.isVerticalScrollBarEnabled = false
        wv.overScrollMode = View.OVER_SCROLL_NEVER
        // Every page renders with a software layer.
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    fun loadPageContent(webView: NestedHybridWebView, firstQuestion: String?) {
        if (PatchProxy.proxy(
                arrayOf(webView, firstQuestion),
                this,
                changeQuickRedirect,
                false,
                28157,
                arrayOf(NestedHybridWebView::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Requires the position tag from createPageView; without it the cast fails.
        val position = (webView.getTag(2131297983) as Int).toInt()
        // This branch covers every page except page 0 in AI mode.
        if (!aiMode || position != 0) {
            if (!TextUtils.equals(webView.inputUrl, resultUrl)) {
                // Step 1 is recorded each time page 0 starts loading resultUrl; step 2 below is
                // recorded only once.
                if (position == 0) {
                    (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).recordStep(
                        1,
                        System.currentTimeMillis()
                    )
                }
                webView.loadUrl(resultUrl)
            }
            if (!TextUtils.isEmpty(firstQuestion)) {
                if (position == 0 && !questionSent) {
                    questionSent = true
                    (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).recordStep(
                        2,
                        System.currentTimeMillis()
                    )
                }
                // Two scripts set a global questionData and then call feQuestionDataChange with
                // the same raw text. They run right after loadUrl, whether or not the load was
                // skipped.
                runScript(webView, "javascript:var questionData = " + firstQuestion + ";")
                runScript(
                    webView,
                    "javascript:if(window){window.feQuestionDataChange( " + firstQuestion + ")}"
                )
            }
            if (!TextUtils.isEmpty(firstQuestion)) {
                Integer.decode(java.lang.String.valueOf(webView.getTag(2131297983)))
            }
            return
        }
        // If aiResult is null and no patch answers, page 0 loads the bare resultUrl.
        var url: String? = resultUrl
        val currentAiResult = aiResult
        // A patch can return the complete URL, and that URL is then loaded as is.
        val urlResult = PatchProxy.proxy(
            arrayOf(currentAiResult, false),
            this,
            changeQuickRedirect,
            false,
            28156,
            arrayOf(AIResult::class.java, Boolean::class.javaObjectType),
            String::class.java
        )
        if (urlResult.isSupported) {
            url = urlResult.result as String?
        } else if (currentAiResult != null) {
            val recognizeType = currentAiResult.recognizeType
            // The title is URL-encoded; other values are appended as is. Order: recognizeId,
            // sessionId, sid, title, then recognizeType, wordCount, homeworkAISearchFrom.
            val builder = StringBuilder("recognizeId=")
            builder.append(currentAiResult.recognizeId)
            builder.append("&sessionId=")
            builder.append(currentAiResult.sessionId)
            builder.append("&sid=")
            builder.append(currentAiResult.aiSid)
            builder.append("&title=")
            UrlIntentHelper.d(recognizeType, Uri.encode(currentAiResult.title), "&recognizeType=", "&pageType=", builder)
            val query = builder.append(recognizeType).append("&wordCount=")
            // wordCount comes from a patched AiNumProvider when one is present, otherwise from the
            // router's aiNumStr.
            val numResult = PatchProxy.proxy(
                emptyArray<Any>(),
                AiNumProvider,
                AiNumProvider.changeQuickRedirect,
                false,
                28309,
                emptyArray<Class<*>>(),
                String::class.java
            )
            val aiNum: String?
            if (numResult.isSupported) {
                aiNum = numResult.result as String?
            } else {
                aiNum = (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).aiNumStr
            }
            url = ThreePartText.e(
                url,
                "?",
                query.append(aiNum).append("&homeworkAISearchFrom=").append(fromSource).toString()
            )
        }
        // As in the other branch, an unchanged URL is not reloaded.
        if (!TextUtils.equals(webView.inputUrl, url)) webView.loadUrl(url)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val result = PatchProxy.proxy(
            arrayOf(container, position),
            this,
            changeQuickRedirect,
            false,
            28155,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        // Only position 0 can reuse the view built in init. After destroyItem(0) has cleared it, a
        // new page 0 is created.
        var view = if (position == 0) firstView else null
        if (position != 0 || view == null) {
            val itemResult = PatchProxy.proxy(
                arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                28154,
                arrayOf(Int::class.javaPrimitiveType),
                View::class.java
            )
            // A patch may supply the page view instead of createPageView.
            if (itemResult.isSupported) {
                view = itemResult.result as View
            } else {
                pendingItems.isEmpty()
                view = createPageView(position)
            }
        }
        // Every page fills the pager.
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    // 通知前端页面暂停
    fun pausePage(wv: CacheHybridWebView) {
        if (PatchProxy.proxy(
                arrayOf(wv),
                this,
                changeQuickRedirect,
                false,
                28169,
                arrayOf(CacheHybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The guard skips pages that lack fePagePause. The trailing void(0) makes the javascript:
        // URL evaluate to undefined, so the current document is not replaced.
        wv.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    // 通知前端页面恢复并激活
    fun resumePage(wv: CacheHybridWebView) {
        if (PatchProxy.proxy(
                arrayOf(wv),
                this,
                changeQuickRedirect,
                false,
                28170,
                arrayOf(CacheHybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // pageActive receives the 0-based position tag, so the page titled "3" gets pageActive(2).
        wv.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()};if(window&&window.pageActive){window.pageActive(${wv.getTag(2131297983)})}void(0);")
    }

    fun onActivityPause() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                28168,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only the current page is paused. If its view is gone or was never created, nothing
        // happens.
        getWebView(currentPage)?.let { pausePage(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The tag text differs from the class name.
         */
        @JvmField
        val LOGGER: Logger2 = Logger2.forTag("SearchResultPagerAdapter")
    }
}
