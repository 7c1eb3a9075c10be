/*
 * Shows a sports web page in a CacheHybridWebView and switches a ListStateView between loading,
 * error-with-retry and the page itself, driven by the page's load callbacks. setJumpInfo stores
 * flags, and getSportUrl turns them into query parameters. onCreateView builds the view and starts
 * the load only the first time, then reuses the inflated root. onHiddenChanged turns visibility
 * changes into onPause and onResume calls, which sync cookies and notify the page's JavaScript.
 */
package com.baidu.homework.activity.sports

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.base.UrlUtil
import com.baidu.homework.common.statistics.StatisticsLogger
import app.display2.ListStateView
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CookieStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebView
import com.syronix.export.ContextProvider
import com.syronix.widget.CacheHybridWebView
import kotlin.jvm.JvmStatic

class SportFragment : BaseFragment() {
    private var rootView: View? = null
    private var webView: CacheHybridWebView? = null
    /**
     * Set once the layout is inflated and the web view set up; onCreateView uses it to reuse
     * rootView, and onHiddenChanged uses it to ignore changes that arrive before a web view
     * exists.
     */
    private var viewInflated = false

    /**
     * 加载等状态页
     */
    private var loadingView: ListStateView? = null
    /**
     * 隐藏title
     */
    private var hideTitle = false
    /**
     * 当前是否处于隐藏状态
     */
    private var hidden = false

    /**
     * 隐藏返回
     */
    private var hideBack = true

    /**
     * 跳转来源
     */
    private var jumpFrom = "tab0331"

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 8141, arrayOf<Class<*>?>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // On restore, this removes whatever fragment the parent manager holds under
        // IndexActivity.getTabTag(3); commitAllowingStateLoss lets the removal run even if the
        // manager's state was already saved.
        if (savedInstanceState != null) {
            val fragment = parentFragmentManager.findFragmentByTag(IndexActivity.getTabTag(3))
            if (fragment != null) {
                val beginTransaction = parentFragmentManager.beginTransaction()
                beginTransaction.remove(fragment)
                beginTransaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val redirect = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 8142, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (redirect.isSupported) {
            return redirect.result as View?
        }
        // A view can have only one parent, so the cached root is removed from its old parent
        // before it is reused; this path skips initWebView, so the page is not reloaded.
        return if (rootView != null && !isDetached && viewInflated) {
            if (rootView?.parent != null) {
                val parentView = (rootView?.parent as? ViewGroup)
                parentView?.removeView(rootView)
            }
            rootView
        } else {
            // Inflated with an inflater from the activity rather than the one passed in;
            // attachToRoot is false because the fragment manager adds the view to the container
            // itself.
            rootView = LayoutInflater.from(activity).inflate(R.layout.tab_sport_ui_fragment_layout, container, false)
            initWebView()
            viewInflated = true
            rootView
        }
    }

    private fun initWebView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8143, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        webView = rootView?.findViewById<CacheHybridWebView>(R.id.sport_web_view)
        ContextProvider.setupWebView(webView, 1)
        //点击重试时重新加载页面
        loadingView = ListStateView(context, webView) { view ->
            if (!PatchProxy.proxy(arrayOf<Any?>(this, view), null, changeQuickRedirect, true, 8160, arrayOf<Class<*>?>(SportFragment::class.java, View::class.java), Void.TYPE).isSupported) {
                // Retry rebuilds the URL, so it picks up any setJumpInfo changes made since the
                // first load.
                webView?.loadUrl(getSportUrl())
            }
        }
        // The loading state is shown before the listener is set and the load starts, so it is in
        // place for the whole first load.
        showLoadingView()
        webView?.setPageStatusListener(object : HybridWebView.PageStatusAdapter() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, changeQuickRedirect, false, 8164, arrayOf<Class<*>?>(WebView::class.java, String::class.java), Void.TYPE).isSupported) {
                    return
                }
                // onPageFinished shows the page and onReceivedError shows the retry view, so
                // whichever of the two arrives last decides the state on screen.
                showMainView()
            }

            override fun onReceivedError(webView: WebView?, code: Int, desc: String?, failUrl: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(webView, code, desc, failUrl), this, changeQuickRedirect, false, 8165, arrayOf<Class<*>?>(WebView::class.java, Integer.TYPE, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    return
                }
                showErrorView()
            }
        })
        webView?.loadUrl(getSportUrl())
    }

    /**
     * The URL is built in onCreateView, so this must be called before then to affect the first
     * load. The jumpFrom default is empty, so a call without that argument replaces "tab0331" and
     * stops onResume from logging F5V_001.
     */
    fun setJumpInfo(hideTitle: Boolean = false, hideBack: Boolean = true, jumpFrom: String = "") {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hideTitle) 1 else 0).toByte(), (if (hideBack) 1 else 0).toByte(), jumpFrom), this, changeQuickRedirect, false, 8144, arrayOf<Class<*>?>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.hideBack = hideBack
        this.hideTitle = hideTitle
        this.jumpFrom = jumpFrom
    }

    private fun getSportUrl(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8146, arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // For example, hideBack true, hideTitle false and jumpFrom "tab0331" append
        // "&hidefeBack=1&jumpfrom=tab0331" to this base before UrlUtil.getWebViewUrl and
        // WebUrlUtils.decorateUrl process it.
        var url = "zyb://sport/page/lite-sports?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1"
        if (hideBack) {
            url = "$url&hidefeBack=1"
        }
        if (hideTitle) {
            url = "$url&hidefeTitle=1"

        }
        url = "$url&jumpfrom=$jumpFrom"

        return WebUrlUtils.decorateUrl(UrlUtil.getWebViewUrl(url))
    }

    /**
     * This and the other two show methods do nothing until initWebView has created loadingView.
     */
    fun showErrorView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8147, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        loadingView?.showView(ListStateSwitcher.StateViewType.LOADING_ERROR_RETRY)
    }

    fun showMainView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8149, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        loadingView?.showView(ListStateSwitcher.StateViewType.MAIN_VIEW)
    }

    fun showLoadingView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8150, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        loadingView?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 8151, arrayOf<Class<*>?>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(hidden)
        // hidden is stored before forwarding because onResume acts only when it is false and
        // onPause only when it is true.
        this.hidden = hidden
        // Before inflation there is no web view to notify, so the change is only recorded.
        if (!viewInflated) {
            return
        }
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8152, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onResume()
        // A resume while the fragment is hidden, such as the activity resuming with another tab on
        // screen, leaves the page untouched.
        if (hidden) {
            return
        }
        if (jumpFrom == "tab0331") {
            StatisticsLogger.logEvent("F5V_001")
        }
        // Cookies are synced for the page's current URL before fePageResume runs; the script first
        // checks that window.fePageResume exists, so a page without it ignores the call.
        CookieStore.syncCookie(webView?.url)
        webView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8153, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onPause()
        // A pause while the fragment is visible does not reach the page; fePagePause runs only
        // when hidden is true, as when onHiddenChanged hides the fragment.
        if (!hidden) {
            return
        }
        webView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 8154, arrayOf<Class<*>?>(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        val activity = activity
        // Results are forwarded to the web view only when the host is a ZybBaseActivity, because
        // the web view's onActivityResult takes that activity.
        if (activity is ZybBaseActivity) {
            webView?.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns a fragment with default flags; configure it with setJumpInfo before its view is
         * created.
         */
        @JvmStatic
        fun newInstance(): SportFragment {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8163, arrayOfNulls<Class<*>>(0), SportFragment::class.java)
            if (result.isSupported) {
                return result.result as SportFragment
            }
            return SportFragment()
        }
    }
}
