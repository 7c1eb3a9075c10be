/*
 * Shows a tab whose content is a hybrid web page chosen by the user's current grade. onCreate
 * records the grade, and onCreateView inflates the layout once and runs initView. initView wires
 * the web view, a state switcher and a page listener, then calls loadContent, which either loads
 * the URL or shows a no-network view. Visibility changes go through onHiddenChanged into onPause
 * and onResume, which notify the page through JavaScript hooks and reload only when the grade has
 * changed. All methods but execute first consult PatchProxy and skip their own body when it
 * reports the call as supported.
 */
package com.baidu.homework.activity.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.net.model.v1.KsnapiAppConfigv1
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.export.ContextProvider
import com.syronix.widget.CacheHybridWebView
import app.dispatch.LiveCourseWebListener
import app.dispatch.ViewClickDispatcher
import app.event.VoidCallback
import app.ad.MultiCaseSupplier

class TabLiveCourseFragment : BaseFragment(), VoidCallback {
    @JvmField
    var rootView: View? = null
    @JvmField
    var webView: CacheHybridWebView? = null
    /**
     * Set only after the first inflate. It gates view reuse in onCreateView and the pause and
     * resume forwarding in onHiddenChanged.
     */
    @JvmField
    var isViewCreated: Boolean = false
    /**
     * Holds the last value from onHiddenChanged. onResume refreshes and resumes the page only
     * while this is false, and onPause signals the page only while it is true.
     */
    @JvmField
    var hiddenState: Boolean = false
    @JvmField
    var stateSwitcher: ListStateSwitcher? = null
    /**
     * The grade behind the last loaded URL. refreshPage compares it with GradeHelper to decide
     * whether to reload.
     */
    @JvmField
    var currentGradeId: Int = 0
    /**
     * Computed on first access from the supplier and then cached; getLiveLesson casts the value to
     * LiveLesson.
     */
    @JvmField
    val liveLessonLazy: Lazy<Any?> = lazy(MultiCaseSupplier(1))

    override fun onCreate(bundle: Bundle?){
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 4065, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(bundle)
        // When restoring from saved state, any fragment under tab tag 3 is removed from the parent
        // manager. commitAllowingStateLoss lets the commit go through even if state has already
        // been saved.
        if (bundle != null) {
            val fragmentByTag = getParentFragmentManager().findFragmentByTag(IndexActivity.getTabTag(3))
            if (fragmentByTag != null) {
                val beginTransaction = getParentFragmentManager().beginTransaction()
                beginTransaction.remove(fragmentByTag)
                beginTransaction.commitAllowingStateLoss()
            }
        }
        // This grade is the baseline for refreshPage, so the first resume after creation does not
        // reload unless the grade has changed since.
        this.currentGradeId = GradeHelper.getCurrentGrade()
    }

    
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layoutInflater,viewGroup,bundle), this, changeQuickRedirect, false, 4066, arrayOf<Class<*>>(LayoutInflater::class.java,ViewGroup::class.java,Bundle::class.java), View::class.java)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        // Reuse the already inflated view, detaching it from its old parent first.
        if (this.rootView != null && !isDetached && this.isViewCreated) {
            if (this.rootView?.parent != null) {
                val obj = this.rootView?.parent
                (if (obj is ViewGroup) obj else null)?.removeView(this.rootView)
            }
            return this.rootView
        }
        // Inflated with attachToRoot false so the container adds the view itself. The view is then
        // cached in rootView for later reuse.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_live, viewGroup, false)
        initView()
        this.isViewCreated = true
        return this.rootView
    }

    private fun initView() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4075, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            val view = this.rootView?.findViewById<CacheHybridWebView>(2131299461)
            this.webView = view
            ContextProvider.setupWebView(view, 1)
            // The state switcher is built over the web view, and the loading state is shown before
            // the first load starts.
            this.stateSwitcher = ListStateSwitcher(getContext(), this.webView, ViewClickDispatcher(this, 0))
            showLoadingView()
            webView?.setPageStatusListener(LiveCourseWebListener(this))
            loadContent()
        }
    }

    fun loadContent() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4072, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            // Without a connection no URL is requested and the no-network state is shown instead.
            // A later grade change on resume calls this again.
            if (NetworkUtils.isNetworkConnected2()) {
                webView?.loadUrl(getLiveUrl())
            } else {
                showNetworkErrorView()
            }
        }
    }

    private fun getLiveLesson(): KsnapiAppConfigv1.LiveLesson? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4064, arrayOfNulls<Class<*>>(0), KsnapiAppConfigv1.LiveLesson::class.java)
        if (proxy.isSupported) {
            return proxy.result as KsnapiAppConfigv1.LiveLesson?
        }
        // A null value here makes getLiveUrl fall back to the default page.
        return liveLessonLazy.value as KsnapiAppConfigv1.LiveLesson?
    }

    private fun getLiveUrl(): String? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4073, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Prefer the configured tab url for the current grade, else the default home page.
        val item = getLiveLesson()?.tabList?.firstOrNull { it.gradeId == this.currentGradeId }
        val url = item?.url ?: getDefaultUrl()
        return WebUrlUtils.checkAppendCommonParam(AppEnvironment.toH5Url(url))
    }

    private fun getDefaultUrl(): String? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4074, arrayOfNulls<Class<*>>(0), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Reads the grade from GradeHelper at call time, not from currentGradeId.
        return "zyb://syh-home/page/home-index?appId=knowledge&gradeId=" + GradeHelper.getCurrentGrade() + "&ZybHideTitle=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1&tab_page_source=jzb_homepage_2"
    }

    override fun onHiddenChanged(z: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 4070, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        super.onHiddenChanged(z)
        this.hiddenState = z
        // hiddenState is stored before this check because onPause and onResume read it. Hide and
        // show are forwarded only after the view exists.
        if (this.isViewCreated) {
            if (z) {
                onPause()
            } else {
                onResume()
            }
        }
    }

    override fun onResume() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4067, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            super.onResume()
            if (!this.hiddenState) {
                refreshPage()
                CookieStore.syncCookie(webView?.getUrl())
                // fePageResume runs only if the page defines it. The trailing void(0) keeps
                // loadUrl from replacing the page with the expression's result.
                webView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
            }
        }
    }

    override fun onPause() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4068, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            super.onPause()
            if (this.hiddenState) {
                // Signals the page only while the tab is hidden, so an activity pause while the
                // tab is visible does not call fePagePause.
                webView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
            }
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(i,Integer.valueOf(i2),intent), this, changeQuickRedirect, false, 4069, arrayOf<Class<*>>(Integer.TYPE,Integer.TYPE,Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        val activity = getActivity()
        // Results are forwarded to the web view only when the host is a ZybBaseActivity; otherwise
        // they are ignored.
        if (activity is ZybBaseActivity) {
            webView?.onActivityResult(activity, i, i2, intent)
        }
    }

    private fun refreshPage() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4071, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            val currentGrade = GradeHelper.getCurrentGrade()
            // Example: the page was loaded for grade 3 and the user switches to grade 5. The next
            // resume sets currentGradeId to 5 and reloads, while an unchanged grade does nothing.
            if (currentGrade != this.currentGradeId) {
                this.currentGradeId = currentGrade
                loadContent()
            }
        }
    }

    /**
     * Required by VoidCallback, and does nothing here.
     */
    override fun execute() {
    }

    private fun showLoadingView() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4079, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            stateSwitcher?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
        }
    }

    private fun showNetworkErrorView() {
        if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4077, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            stateSwitcher?.showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW)
        }
    }

    /**
     * Shared by all instances. Each proxied method above passes it to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
