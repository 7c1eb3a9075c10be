/*
 * Shows an SVIP home page in a cached hybrid web view as one tab of IndexActivity. The view is
 * inflated once and then reused: onCreateView returns the kept rootView after detaching it from
 * any old parent. initView wires up the web view, a ListStateSwitcher for the loading and
 * no-network states and a page status client, and only then loads the URL. Tab visibility is kept
 * in hidden, and onHiddenChanged forwards to onPause and onResume. Those call the page's
 * fePagePause and fePageResume JavaScript hooks only when the flag matches. Every method except
 * execute first gives a PatchProxy patch the chance to handle the call.
 */
package com.baidu.homework.activity.index.svip

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.VoidCallback
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.midario.MidaRioClickListener
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.widget.CacheHybridWebView
import com.syronix.export.ContextProvider
import milato.MilaToViewClient

class TabSvipFragment : BaseFragment(), VoidCallback {
    /**
     * Kept across onCreateView calls, so the inflated layout and its web view outlive a single
     * view creation.
     */
    @JvmField
    var rootView: View? = null
    @JvmField
    var webView: CacheHybridWebView? = null
    /**
     * Becomes true only after initView returns. It gates both the view reuse in onCreateView and
     * the pause and resume forwarding in onHiddenChanged.
     */
    @JvmField
    var viewCreated = false
    /**
     * Mirrors the last onHiddenChanged value and starts as false. onPause pauses the page only
     * when it is true, and onResume resumes it only when it is false.
     */
    @JvmField
    var hidden = false
    /**
     * Created in initView around the web view. Until then it is null, so showErrorView and
     * showLoadingView do nothing.
     */
    @JvmField
    var listStateSwitcher: ListStateSwitcher? = null


    /**
     * Runs at the end of initView. With no connection it shows the no-network state instead of
     * loading, which replaces the loading view that initView set just before.
     */
    fun loadContent() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3877,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (NetworkUtils.isNetworkConnected2()) {
            webView?.loadUrl(getSvipUrl())
        } else {
            showErrorView()
        }
    }

    private fun getSvipUrl(): String {
        val changeQuickRedirect = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            3878,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return WebUrlUtils.checkAppendCommonParam(
            AppEnvironment.toH5Url("zyb://activity-hybrid/page/svip-home?hideNativeTitleBar=1&ZybScreenFull=1&ZybDisableSlipBack=1&source=jzbsviporder")
        )
    }

    /**
     * Switches the same ListStateSwitcher that showLoadingView uses; whichever is called last
     * decides the visible state.
     */
    private fun showErrorView() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3880,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listStateSwitcher?.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
    }

    /**
     * The VoidCallback entry point; it does nothing here.
     */
    override fun execute() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(requestCode, resultCode, data),
                this,
                changeQuickRedirect,
                false,
                3874,
                arrayOf<Class<*>>(java.lang.Integer.TYPE, java.lang.Integer.TYPE, Intent::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val activity = activity
        // Results reach the web view only when the host is a ZybBaseActivity; under any other host
        // they are dropped.
        if (activity is ZybBaseActivity) {
            webView?.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                3870,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Only when the fragment is re-created from saved state: any fragment already registered
        // under tab tag 5 in the parent fragment manager is removed. commitAllowingStateLoss lets
        // that removal be committed even after the state has been saved.
        if (savedInstanceState != null) {
            val localFragment = parentFragmentManager.findFragmentByTag(IndexActivity.getTabTag(5))
            if (localFragment != null) {
                val ft = parentFragmentManager.beginTransaction()
                ft.remove(localFragment)
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val changeQuickRedirect = changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            3871,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java),
            View::class.java
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // Reuse path for a view that was already built and is still attached. The view is detached
        // from its previous parent first, because Android refuses to add a view that still has a
        // parent to a new container.
        if (rootView != null && !isDetached && viewCreated) {
            if (rootView!!.parent != null) {
                val parent = rootView!!.parent
                if (parent is ViewGroup) {
                    parent.removeView(rootView)
                }
            }
            return rootView
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = LayoutInflater.from(activity).inflate(
            R.layout.activity_svip_web_fragment,
            container, false
        )
        // initView looks up the web view inside rootView, so it must run after the inflate.
        // viewCreated is set only once initView has returned.
        initView()
        viewCreated = true
        return rootView
    }

    private fun initView() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3876,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The order matters here. The web view is set up first, then the state switcher is built
        // around it, the loading view is shown and the page status listener is attached, and only
        // then does loadContent start loading.
        webView = rootView?.findViewById(R.id.web_view)
        ContextProvider.setupWebView(webView, 1)
        listStateSwitcher = ListStateSwitcher(
            context,
            webView,
            MidaRioClickListener(this, 6)
        )
        showLoadingView()
        webView?.setPageStatusListener(MilaToViewClient(this))
        loadContent()
    }

    private fun showLoadingView() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3882,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        listStateSwitcher?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }


    /**
     * hidden is stored before onPause or onResume runs, because both read it to decide whether to
     * call the page hooks. Nothing is forwarded before the view exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (hidden) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                3875,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (viewCreated) {
            if (hidden) {
                onPause()
            } else {
                onResume()
            }
        }
    }

    override fun onPause() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3873,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onPause()
        // onPause also runs on ordinary lifecycle pauses; the JavaScript hook fires only if the
        // tab is already hidden.
        if (hidden) {
            // The javascript: URL calls window.fePagePause only when the page defines it. The
            // trailing void(0) gives the URL no result value, so the page is not replaced.
            webView?.loadUrl(
                "javascript:" +
                        "if(window&&window.fePagePause){" +
                        "window.fePagePause()" +
                        "}void(0);"
            )
        }
    }

    override fun onResume() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3872,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onResume()
        // On a lifecycle resume of a hidden tab, nothing is sent to the page. It is resumed later,
        // when onHiddenChanged(false) calls onResume again.
        if (!hidden) {
            // Cookies for the current page URL are synced before the resume hook runs. The URL
            // comes from webView and may be null when webView is.
            CookieStore.syncCookie(webView?.url)
            webView?.loadUrl(
                "javascript:" +
                        "if(window&&window.fePageResume){" +
                        "window.fePageResume()" +
                        "}void(0);"
            )
        }
    }
}
