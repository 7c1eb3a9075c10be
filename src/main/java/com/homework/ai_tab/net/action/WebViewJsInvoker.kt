/*
 * Pushes JavaScript calls into a hybrid web view. Each notify method builds a script that checks
 * that the page function exists before calling it, and sends it through evaluateScript, which
 * guards against pages that have not finished loading.
 */
package com.homework.ai_tab.net.action

import app.support.DebugLogger
import com.baidu.homework.common.utils.DeviceUtils2
import com.syronix.widget.CacheHybridWebView
import com.meituan.robust.ChangeQuickRedirect

object WebViewJsInvoker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val TAG: String = "lzx-ai"

    fun evaluateScript(view: CacheHybridWebView, script: String) {
        // A script sent before the page completes is logged in debug builds and dropped, not
        // queued.
        if (!view.isPageLoadCompleted) {
            DebugLogger.logErrorIfDebug(TAG, "页面还没有加载完成")
            return
        }
        // On this one manufacturer and model pair the script runs through loadUrl instead of
        // evaluateJavascript. loadUrl is also the fallback when evaluateJavascript throws.
        if (DeviceUtils2.isManufacturer("EEBBK") && DeviceUtils2.isModel("S2")) {
            view.loadUrl(script)
            return
        }
        try {
            view.evaluateJavascript(script, null)
        } catch (e: Exception) {
            e.printStackTrace()
            view.loadUrl(script)
        }
    }

    /**
     * 通知页面id的滚动位置
     */
    fun scrollTo(view: CacheHybridWebView, bookId: String) {
        // escape the id before embedding it in the JS string literal
        val escapedId = bookId.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
        // Backslashes are escaped before quotes so that the backslashes added for quotes are not
        // doubled; an id of a'b becomes a\'b inside the single-quoted literal.
        evaluateScript(view, "javascript:if(window && window.handleScrollTo){window.handleScrollTo('${escapedId}');}")
    }

    fun notifyKeyboardStatus(view: CacheHybridWebView, status: Int) {
        evaluateScript(view, "javascript:if(window && window.notifyKeyboardStatus){window.notifyKeyboardStatus(${status});}")
    }

    fun notifyResponseEnded(view: CacheHybridWebView) {
        evaluateScript(view, "javascript:if(window&&window.responseEnded){window.responseEnded('');}")
    }

}
