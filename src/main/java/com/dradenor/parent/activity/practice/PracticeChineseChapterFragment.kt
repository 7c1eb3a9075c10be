/*
 * Shows a chapter web page in a cached hybrid web view and switches a ListStateView between
 * loading, main and no-network states as the page loads. onCreateView inflates the layout once and
 * calls initViews, which reads the URL and type arguments, wires the state view around the web
 * view, and registers the JS action and page-status listeners; onStart then loads the URL. The
 * fields isPageFinished and islogin decide whether onStart loads again and whether onBookChange
 * calls a page hook or loads a new URL. onResume and onPause pass lifecycle events to the page
 * through optional JS hooks, and scroll positions are turned into deltas for an optional listener.
 * Each method first calls PatchProxy.proxy and skips its body when that reports isSupported.
 */
package com.dradenor.parent.activity.practice

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syronix.export.ContextProvider
import app.display2.ListStateView
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ViewUtils
import com.homework.ai_dialog.widget.DialogAiBottomClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.HybridActionManager
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.R
import com.dradenor.parent.activity.web.actions.RenderFinishAction
import org.json.JSONException
import org.json.JSONObject
import stats.LoginManager

class PracticeChineseChapterFragment : BaseFragment() {
    /**
     * Only one listener is held at a time, in scrollListener.
     */
    interface OnWebViewScrollListener {
        /**
         * 滚动事件通知
         *
         * @param view 滚动的view
         * @param dx   新scrollX与旧scrollX的差值
         * @param dy   新scrollY与旧scrollY的差值
         */
        fun onScrolled(view: View, dx: Int, dy: Int)
    }

    /**
     * Stays empty until initViews reads the arguments, so onStart loads whatever URL was passed to
     * newInstance.
     */
    private var mSubjectUrl: String = ""
    private var mWebView: CacheHybridWebView? = null
    /**
     * Defaults to 992 both here and when the arguments lack the type key.
     */
    private var mType = 992
    /**
     * Assigned only in initViews when the web view is found, and used by every page-state callback
     * after that.
     */
    private lateinit var mSwitchViewUtil: ListStateView
    private var scrollListener: OnWebViewScrollListener? = null
    protected lateinit var mRootView: View
    /**
     * Login state at the time of the last load; onStart compares it with the current state to
     * decide whether to load again.
     */
    private var islogin = false

    fun getWebview(): HybridWebView? {
        return mWebView
    }

    /**
     * Becomes true only when a page finishes without a received error; onStart and onBookChange
     * both branch on it.
     */
    private var isPageFinished = false
    val layoutResId: Int
        get() = R.layout.fragment_chinese_chapter

    fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48989, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        val args = arguments
        if (args != null) {
            mSubjectUrl = args.getString(INPUT_SUBJECT_URL, "")
            mType = args.getInt(INPUT_SUBJECT_TYPE, 992)
        }
        // The lookup may return null, so the steps below use safe calls, and the state view is
        // created only when a web view exists.
        val webView: CacheHybridWebView? = mRootView.findViewById(R.id.fragment_web_view)
        mWebView = webView
        webView?.view?.overScrollMode = View.OVER_SCROLL_NEVER
        mWebView?.let {
            ContextProvider.setupWebView(it, 1)
            // The state view wraps the web view, so loading, error and main views replace the page
            // content in place.
            mSwitchViewUtil = ListStateView(activity, it, DialogAiBottomClickListener(this, 1))
            mSwitchViewUtil.useThemeBackground = false
        }
        initListener()
    }

    private fun initListener() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48991, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        // Each action name coming from the page is resolved through HybridActionManager for this
        // web view; a name with no registered action is ignored.
        mWebView?.addActionListener { action, params, returnCallback ->
            if (!PatchProxy.proxy(arrayOf(this, action, params, returnCallback) as Array<Any?>, null as Any?, changeQuickRedirect, true, 48998, arrayOf<Class<*>>(PracticeChineseChapterFragment::class.java, String::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                val webAction = HybridActionManager.getInstance().getWebAction(mWebView, action)
                if (webAction != null) {
                    try {
                        webAction.onAction(activity, params, returnCallback)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // A page that reports it has finished rendering shows the main content without
                    // waiting for onPageFinished.
                    if (webAction is RenderFinishAction) {
                        mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                    }
                }
            }
        }
        mWebView?.setPageStatusListener(object : HybridWebView.ErrorPageStatusAdapter() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (PatchProxy.proxy(arrayOf(view, url, favicon) as Array<Any?>, this as Any?, changeQuickRedirect, false, 49002, arrayOf<Class<*>>(WebView::class.java, String::class.java, Bitmap::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                    return
                }
                // Every page start, reloads included, shows the loading view first.
                mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (PatchProxy.proxy(arrayOf(view, url) as Array<Any?>, this as Any?, changeQuickRedirect, false, 49001, arrayOf<Class<*>>(WebView::class.java, String::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                    return
                }
                // isReceivedError comes from the adapter; on error the no-network view is shown
                // and isPageFinished stays as it was, so a failed first load is retried on the
                // next onStart.
                if (isReceivedError) {
                    mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
                    return
                }
                mSwitchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
                isPageFinished = true
            }
        })
    }

    private fun loadUrl(subjectUrl: String) {
        if (!PatchProxy.proxy(arrayOf(subjectUrl) as Array<Any?>, this as Any?, changeQuickRedirect, false, 48992, arrayOf<Class<*>>(String::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
            GradeHelper.getCurrentGrade()
            // The URL is passed through WebUrlUtils.appendCommonParams before loading.
            mWebView?.loadUrl(WebUrlUtils.appendCommonParams(subjectUrl))
            // Scroll positions go through dispatchWebViewScrolled, which turns them into deltas
            // for the listener.
            mWebView?.setScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                dispatchWebViewScrolled(this, view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
    }

    fun onBookChange(sourceUrl: String, bookId: String) {
        if (!PatchProxy.proxy(arrayOf(sourceUrl, bookId) as Array<Any?>, this as Any?, changeQuickRedirect, false, 48993, arrayOf<Class<*>>(String::class.java, String::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
            // Once a page has loaded, the book change is handed to the page's
            // chineseLearnBookChange hook and the page stays loaded; before that, sourceUrl is
            // loaded in full instead.
            if (isPageFinished) {
                mWebView?.loadUrl("javascript:if(window&&window.chineseLearnBookChange){window.chineseLearnBookChange({bookId:" + bookId + "})}void(0);")
            } else {
                mWebView?.loadUrl(sourceUrl)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState) as Array<Any?>, this as Any?, changeQuickRedirect, false, 48988, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java) as Array<Class<out Any>?>, View::class.java as Class<out Any>?)
        if (result.isSupported) {
            return result.result as View?
        } else {
            // The layout is inflated only on the first call or after detaching; otherwise the old
            // root is removed from its previous parent so it can be attached again, keeping the
            // web view and its loaded page.
            if (!this::mRootView.isInitialized || isDetached) {
                mRootView = inflater.inflate(layoutResId, container, false)
                initViews()
            } else {
                ViewUtils.removeFromParent(mRootView)
            }
            return mRootView
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48994, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        super.onResume()
        // The script checks that the hook exists before calling it, so pages without fePageResume
        // are not affected.
        mWebView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48995, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        super.onPause()
        // Same guarded pattern as onResume, for the page's fePagePause hook.
        mWebView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48990, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        super.onStart()
        // The page loads again when no load has finished yet or the login state changed since the
        // last load. On a first start isPageFinished is false, so it loads. If the user logs in
        // elsewhere, islogin false versus true triggers a reload, and islogin is updated before
        // loading.
        if (!isPageFinished || this.islogin!=LoginManager.getInstance().isLoggedIn) {
            this.islogin=LoginManager.getInstance().isLoggedIn
            loadUrl(mSubjectUrl)
        }
    }

    /**
     * A new listener replaces the previous one, and there is no way to clear it.
     */
    fun setOnWebViewScrollListener(onWebViewScrollListener: OnWebViewScrollListener) {
        if (!PatchProxy.proxy(arrayOf<Any>(onWebViewScrollListener) as Array<Any?>, this as Any?, changeQuickRedirect, false, 48996, arrayOf<Class<*>>(OnWebViewScrollListener::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
            scrollListener = onWebViewScrollListener
        }
    }

    companion object {
        @JvmField
         var changeQuickRedirect :ChangeQuickRedirect?=null
        private const val INPUT_SUBJECT_URL = "input_subject_url"
        private const val INPUT_SUBJECT_TYPE = "input_subject_type"

        /**
         * The URL and type stored here are read back in initViews under the same private keys.
         */
        fun newInstance(url: String, type: Int): PracticeChineseChapterFragment {
            val result = PatchProxy.proxy(arrayOf(url, type) as Array<Any?>, this as Any?, changeQuickRedirect, false, 49000, arrayOf<Class<*>>(String::class.java, Int::class.java) as Array<Class<out Any>?>, PracticeChineseChapterFragment::class.java as Class<out Any>?)
            if (result.isSupported) {
                return result.result as PracticeChineseChapterFragment
            } else {
                val fragment = PracticeChineseChapterFragment()
                val args = Bundle()
                args.putString(INPUT_SUBJECT_URL, url)
                args.putInt(INPUT_SUBJECT_TYPE, type)
                fragment.setArguments(args)
                return fragment
            }
        }

        /**
         * Reloads the current page in the web view, and does nothing if the web view was never
         * found.
         */
        @JvmStatic
        fun onReloadClick(fragment: PracticeChineseChapterFragment, view: View) {
            if (!PatchProxy.proxy(arrayOf(fragment, view) as Array<Any?>, null as Any?, changeQuickRedirect, true, 48997, arrayOf<Class<*>>(PracticeChineseChapterFragment::class.java, View::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                if(fragment.mWebView==null)
                    return
                fragment.mWebView!!.reload()
            }
        }

        /**
         * Deltas are new minus old position; for example, scrollY 300 after oldScrollY 250 gives
         * dy 50. Nothing is sent while no listener is set.
         */
        @JvmStatic
        fun dispatchWebViewScrolled(fragment: PracticeChineseChapterFragment, view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (!PatchProxy.proxy(arrayOf(fragment, view, scrollX, scrollY, oldScrollX, oldScrollY) as Array<Any?>, null as Any?, changeQuickRedirect, true, 48999, arrayOf<Class<*>>(PracticeChineseChapterFragment::class.java, View::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                if (fragment.scrollListener != null) {
                    fragment.scrollListener!!.onScrolled(view!!, scrollX - oldScrollX, scrollY - oldScrollY)
                }
            }
        }
    }
}
