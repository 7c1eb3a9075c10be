/*
 * Warms up the web view stack before a real page needs it. prepareWebView builds a throwaway
 * cached hybrid view if none has been created yet. prepareWebViewLoad adds an invisible,
 * one-pixel-high cached view to a given parent and loads an app-scheme page into it. Once that
 * page finishes, the view is torn down after a short delay. clearWebView does the teardown and
 * acts only on the main thread. The sPreLoaded flag limits the loading preload to one successful
 * start for this object's lifetime, and every failure is swallowed.
 */
package com.dradenor.parent.activity.web

import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebView as CommonWebView
import com.syronix.widget.CacheHybridWebView

object WebPrepareUtil {
    /**
     * Set to true only after a preload load was started without throwing, and never reset, so
     * prepareWebViewLoad does its work at most once.
     */
    private var sPreLoaded: Boolean = false

    /**
     * 仅在主线程调用
     * Only call this on the main-thread
     */
    private fun clearWebView(webView: HybridWebView?) {
        // A null view, or a call from any other thread, makes this a silent no-op.
        if (webView != null && Looper.myLooper() == Looper.getMainLooper()) {
            try {
                // Loading a blank page first replaces whatever page is showing before loading is
                // stopped and the view is released.
                webView.loadUrl("about:blank")
                webView.stopLoading()
                // 去除绑定
                if (null != webView.handler) {
                    // Passing null removes every pending runnable and message queued on the view's
                    // handler.
                    webView.handler.removeCallbacksAndMessages(null)
                }
                val viewParent: ViewParent? = webView.parent
                // Detaching from the parent means the view hierarchy no longer holds the view.
                if (viewParent != null && viewParent is ViewGroup) {
                    val parent: ViewGroup = viewParent
                    parent.removeView(webView)
                }
                // Clearing both clients and the tag drops the view's references to listeners
                // before release.
                webView.webChromeClient = null
                webView.webViewClient = null
                webView.tag = null
                webView.clearHistory()
                webView.release()
            } catch (e: Exception) {
            }
        }
    }

    /** The teardown that prepareWebViewLoad posts once the preload page has finished. */
    @JvmStatic
    fun clearWebViewAfterFinish(webView: HybridWebView?) {
        try {
            clearWebView(webView)
        } catch (ignored: Exception) {
        }
    }

    fun enableSlowWholeDocumentDraw() {
        try {
            // The platform applies this only if it is called before any WebView is created. It
            // makes drawing cover the whole document rather than only the visible part.
            WebView.enableSlowWholeDocumentDraw()
        } catch (e: Exception) {
        }
    }

    /**
     * 预启动WebView
     */
    fun prepareWebView(context: Context) {
        try {
            // The instance is discarded right away; constructing it is the whole point, and it is
            // skipped once the first hybrid view exists.
            if (!HybridWebView.isFirstWebViewCreated) {
                CacheHybridWebView(context)
            }
        } catch (e: Throwable) {
        }
    }

    fun prepareWebViewLoad(parent: ViewGroup?) {
        if (parent != null && !sPreLoaded) {
            try {
                // Android 9 OPPO devices are excluded
                val view = CacheHybridWebView(
                    parent.context,
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !(Build.VERSION.SDK_INT == Build.VERSION_CODES.P &&
                            Build.MODEL?.uppercase()?.startsWith("OPPO") == true)
                )
                // Alpha 0 with a layout of -1 (match parent) by 1 pixel keeps the view invisible.
                // Index 0 places it behind the parent's other children.
                view.alpha = 0f
                parent.addView(view, 0, ViewGroup.LayoutParams(-1, 1))
                view.setPageStatusListener(object :
                    HybridWebView.ErrorPageStatusAdapter() {
                    override fun onPageFinished(view2: CommonWebView?, url: String?) {
                        super.onPageFinished(view2, url)
                        // The post runs on the main thread, so clearWebView's thread check passes.
                        // The 500 ms delay comes after the finish callback.
                        view.postDelayed({
                            try {
                                clearWebView(view)
                            } catch (ignored: Exception) {
                            }
                        }, 500)
                    }
                })
                // The timestamp query makes each preload URL distinct.
                view.loadUrl("zyb://practice/page/counting?t=${System.currentTimeMillis()}")
                // If anything above throws, the flag stays false and a later call tries again.
                sPreLoaded = true
            } catch (e: Throwable) {
            }
        }
    }
}
