/*
 * Embeds a verification web page in a given container and keeps it in step with the host activity.
 * attach must be called first: it stores the activity and validatedInfo, inflates the layout into
 * root, then finds the web view, configures it, registers a HybridActionListener and loads the
 * page with validatedInfo as a query parameter. On FragmentActivity hosts, a lifecycle observer
 * forwards resume and pause to the page's JavaScript hooks and clears validatedInfo on destroy.
 * handleActivityResult passes activity results on to the web view.
 */
package com.baidu.homework.activity.search.core

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.R
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.utils.CookieStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchAntiCheatingHelper {
    /**
     * Guards initLifecycleObserver, so repeated attach calls add only one observer.
     */
    @JvmField
    var observerAttached = false

    @JvmField
    var webView: NestedHybridWebView? = null

    /**
     * Sent to the page as a query parameter when the URL is built. It is set by attach and cleared
     * to null by the lifecycle observer's onDestroy.
     */
    @JvmField
    var validatedInfo: String? = ""

    /**
     * A read-only view of activity. HybridActionListener passes it as the context when running a
     * WebAction, so it is null until attach runs.
     */
    val context: Activity?
        get() = this.activity

    @JvmField
    var activity: Activity? = null
    fun attach(context: Activity, root: ViewGroup, info: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context, root, info),
                this,
                changeQuickRedirect,
                false,
                6363,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    ViewGroup::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Activity and info are stored before the layout and web view are set up, because
        // loadWebUrl reads validatedInfo and initLifecycleObserver reads activity.
        this.activity = context
        this.validatedInfo = info

        // 加载布局到父容器
        View.inflate(this.activity, R.layout.activity_search_anti_cheating_layout, root)
        // 初始化 WebView
        this.initWebView(root)
        // 初始化生命周期监听
        this.initLifecycleObserver()
    }

    private fun initWebView(root: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(root),
                this,
                changeQuickRedirect,
                false,
                6364,
                arrayOf<Class<*>?>(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // root!! throws on null, but attach always passes a non-null ViewGroup. The web view must
        // be inside the layout just inflated, or every later step finds nothing.
        this.webView = root!!.findViewById<NestedHybridWebView?>(R.id.pw_web_search_anti_cheating)
        root.findViewById<ImageView?>(R.id.iv_close)
        // Settings, including the action listener, are applied before the URL is loaded, so the
        // listener is already in place when the page starts.
        this.initWebSettings(this.webView)
        this.loadWebUrl()
    }

    private fun initWebSettings(webView: NestedHybridWebView?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(webView),
                this,
                changeQuickRedirect,
                false,
                6367,
                arrayOf<Class<*>?>(
                    NestedHybridWebView::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each call is null-safe, so when the web view was not found the whole setup does nothing.
        webView?.setDomainBlockerEnabled(true)
        webView?.setDomainMonitorEnabled(true)

        webView?.setHorizontalScrollBarEnabled(false)

        webView?.setOnLongClickListener(ConsumeLongClickListener())

        webView?.getSettings()?.resetTextZoom()

        webView?.setHapticFeedbackEnabled(false)
        // The same long-click and haptic settings are applied to getView() as well. Any Throwable
        // there is swallowed, so the remaining settings still run.
        try {
            webView?.getView()?.setOnLongClickListener(ConsumeLongClickListener())
            webView?.getView()?.setHapticFeedbackEnabled(false)
        } catch (t: Throwable) {
        }

        webView?.setVerticalScrollBarEnabled(false)

        // 注册 Hybrid action 监听
        webView?.addActionListener(HybridActionListener(webView, this))
        webView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    private fun loadWebUrl() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                6366,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (TextUtils.isEmpty("zyb://question-vue/page/anti-grabbing-verification")) {
            return
        }
        // The base URL has no '?', so '?' is appended: with validatedInfo abc, the result ends in
        // anti-grabbing-verification?validatedInfo=abc. A URL that already had a query would get
        // '&' instead.
        var loadUrl = "zyb://question-vue/page/anti-grabbing-verification"
        loadUrl += (if (loadUrl.contains("?", false)) "&" else "?") + "validatedInfo=" + validatedInfo

        // Loading is skipped when the web view was not found.
        if (webView != null) {
            webView!!.loadUrl(loadUrl)
        }
    }

    /**
     * Only a FragmentActivity host gets an observer; any other activity gets no resume, pause or
     * destroy handling.
     */
    private fun initLifecycleObserver() {
        // 添加 Lifecycle 监听
        if (this.observerAttached || this.activity !is FragmentActivity) {
            return
        }

        (this.activity as FragmentActivity?)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
                // changeQuickRedirect here is the helper's companion field, while this is the
                // observer object.
                if (PatchProxy.proxy(
                        arrayOf<Any>(owner),
                        this,
                        changeQuickRedirect,
                        false,
                        6370,
                        arrayOf<Class<*>>(
                            LifecycleOwner::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Cookies for the page's current URL are synced before the resume hook runs. The
                // script checks that window.fePageResume exists before calling it, and void(0)
                // keeps loadUrl from replacing the page with the call's return value.
                CookieStore.syncCookie(webView?.getUrl())
                if (webView != null) {
                    webView!!.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(owner),
                        this,
                        changeQuickRedirect,
                        false,
                        6371,
                        arrayOf<Class<*>>(
                            LifecycleOwner::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Follows the same pattern as resume, calling fePagePause if the page defines it,
                // but without a cookie sync.
                if (webView != null) {
                    webView!!.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
                }
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(owner),
                        this,
                        changeQuickRedirect,
                        false,
                        6372,
                        arrayOf<Class<*>>(
                            LifecycleOwner::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Drops the stored verification info once the host is destroyed.
                validatedInfo = null
            }
        })
        // Set only after addObserver, and only on the FragmentActivity path.
        observerAttached = true
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(requestCode, resultCode, data),
                this,
                changeQuickRedirect,
                false,
                6368,
                arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Intent::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val activity = this.activity
        // Forwards only when the host is a ZybBaseActivity and a web view was found; otherwise the
        // result is dropped.
        if (activity is ZybBaseActivity) {
            if (webView != null) {
                webView!!.onActivityResult(
                    activity as ZybBaseActivity,
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
