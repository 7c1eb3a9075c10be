/*
 * Shows a web verification page inside a caller-supplied container and ties it to the host
 * activity's lifecycle. show stores the activity and info, inflates the layout, then bindViews
 * finds the views, configures the web view and loads the verification URL with the info as a query
 * parameter. A lifecycle observer, registered at most once per instance and only for
 * FragmentActivity hosts, syncs cookies and calls the page's resume and pause hooks, then clears
 * the info on destroy. Bridge actions go through HybridActionManager, and activity results are
 * routed back to the web view.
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
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CookieStore
import com.syronix.action.HybridActionManager
import com.syronix.knowledge.R
import org.json.JSONException
import org.json.JSONObject

class AntiCheatingPage {
    private var webView: NestedHybridWebView? = null
    var context: Activity? = null
        private set
    /**
     * Keeps a repeated show call on the same instance from registering a second observer.
     */
    private var observerAdded = false
    private var indicator: ImageView? = null
    private val antiCheatingUrl: String = "zyb://question-vue/page/anti-grabbing-verification"
    /**
     * Appended unencoded as the query value by loadVerifyUrl; set to null when the host is
     * destroyed.
     */
    private var validatedInfo: String? = ""

    fun setValidatedInfo(validatedInfo: String?) {
        this.validatedInfo = validatedInfo
    }

    fun show(context: Activity, root: ViewGroup, info: String) {
        this.context = context
        this.validatedInfo = info
        // The layout is inflated into root so bindViews can find its ids there; info must be set
        // first because bindViews loads the URL right away.
        View.inflate(context, R.layout.search_anti_cheating, root)
        bindViews(root)
        if (!observerAdded && context is FragmentActivity) {
            context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    CookieStore.syncCookie(webView?.url)
                    webView?.loadUrl("javascript:if(window&&window.fePageResume){window.fePageResume()}void(0);")
                }

                override fun onPause(owner: LifecycleOwner) {
                    webView?.loadUrl("javascript:if(window&&window.fePagePause){window.fePagePause()}void(0);")
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    setValidatedInfo(null)
                }
            })
            observerAdded = true
        }
    }

    fun bindViews(root: View) {
        webView = root.findViewById(R.id.webView)
        indicator = root.findViewById(R.id.swe_indicator)
        configureWebView(webView)
        loadVerifyUrl()
    }

    fun setIndicatorResource(resId: Int) {
        indicator?.setImageResource(resId)
    }

    fun loadVerifyUrl() {
        val url: String = antiCheatingUrl
        if (!TextUtils.isEmpty(url)) {
            // The constant has no "?", so this picks "?", giving the base URL followed by
            // "?validatedInfo=" and the info.
            val connectWord: String = if (url.contains("?")) "&" else "?"
            webView?.loadUrl(url + connectWord + "validatedInfo=" + validatedInfo)
        }
    }

    private fun configureWebView(webView: NestedHybridWebView?) {
        webView?.setDomainBlockerEnabled(true)
        webView?.setDomainMonitorEnabled(true)
        webView?.isHorizontalScrollBarEnabled = false
        webView?.setOnLongClickListener { consumeWebLongClick(it) }
        webView?.settings?.setTextZoom(100)
        webView?.isHapticFeedbackEnabled = false
        // Long clicks are consumed on both the wrapper and its inner view; any failure while
        // reaching the inner view is ignored so the remaining setup still runs.
        try {
            webView?.view?.setOnLongClickListener { v -> consumeViewLongClick(v) }
            webView?.view?.isHapticFeedbackEnabled = false
        } catch (ignored: Throwable) {
        }
        webView?.isVerticalScrollBarEnabled = false
        // Forward JS bridge actions to the registered WebAction handlers
        webView?.addActionListener { action, param, callback ->
            handleAction(webView, this@AntiCheatingPage, action, param, callback)
        }
        webView?.overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val act: Activity? = context
        val target: NestedHybridWebView? = webView
        // Results are dropped unless the host is a ZybBaseActivity and a web view has been bound.
        if (act != null && act is ZybBaseActivity && target != null) {
            target.onActivityResult(act, requestCode, resultCode, data)
        }
    }

    private fun handleAction(webView: NestedHybridWebView, page: AntiCheatingPage, action: String, param: JSONObject, callback: HybridWebView.JsCallback) {
        // Unknown action names yield null and are ignored.
        val webAction = HybridActionManager.getInstance().getWebAction(null, action)
        if (webAction != null) {
            // Registered before running so it can receive activity results; only a JSONException
            // unregisters it, and other exceptions propagate.
            webView.addActivityResultAction(webAction)
            try {
                webAction.onAction(page.context, param, callback)
            } catch (e: JSONException) {
                webView.removeAction(webAction)
            }
        }
    }

    /**
     * Returning true marks the long click as handled, so no default long-press handling follows.
     */
    private fun consumeWebLongClick(view: View?): Boolean {
        return true
    }

    private fun consumeViewLongClick(view: View?): Boolean {
        return true
    }
}
