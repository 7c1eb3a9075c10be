/*
 * Sends JavaScript into hybrid web views. Only CacheHybridWebView instances are handled. Each
 * helper either builds a javascript: string whose call is skipped when the page lacks that
 * function, or delegates to WebViewJsInvoker. evaluateScript runs a script only after the page has
 * finished loading. JsCallBuilder builds such a call with its parameters serialized into one
 * argument.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils2
import com.homework.ai_tab.net.action.WebViewJsInvoker
import com.syronix.widget.CacheHybridWebView
import com.dradenor.gson.GsonUtils

/**
 *  js 和 native 的交互工具类。
 */
object WebJsHelper {

    fun evaluateScript(webView: CacheHybridWebView, script: String) {
        // A script sent before the page has loaded is dropped, not queued.
        if (webView.isPageLoadCompleted) {
            // On this one manufacturer and model pair the script goes through loadUrl. Elsewhere
            // evaluateJavascript is tried first, with loadUrl as the fallback if it throws.
            if (DeviceUtils2.isManufacturer("EEBBK") && DeviceUtils2.isModel("S2")) {
                webView.loadUrl(script)
            } else {
                try {
                    webView.evaluateJavascript(script, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    webView.loadUrl(script)
                }
            }
        }
    }

    fun sendScript(webView: HybridWebView, scrollString: String) {
        // Web views of any other HybridWebView type are silently ignored here and in the helpers
        // below.
        if (webView is CacheHybridWebView) {
            WebViewJsInvoker.scrollTo(webView, scrollString)
        }
    }

    /**
     * Each call returns a new builder, so callers share no state.
     */
    fun newCallBuilder() = JsCallBuilder()

    fun notifyKeyboardHeight(webView: HybridWebView, height: Int) {
        if (webView is CacheHybridWebView) {
            // The height is inserted as a bare number literal.
            evaluateScript(webView, "javascript:if(window&&window.notifyKeyboardHeight){window.notifyKeyboardHeight($height);}")
        }
    }

    fun updateAdvertState(webView: HybridWebView, advertStatus: Int) {
        if (webView is CacheHybridWebView) {
            WebViewJsInvoker.notifyKeyboardStatus(webView, advertStatus)
        }
    }

    fun resetAiView(webView: HybridWebView) {
        if (webView is CacheHybridWebView) {
            WebViewJsInvoker.notifyResponseEnded(webView)
        }
    }

    fun notifyAdvertBannerStatus(webView: HybridWebView, advertStatus: Int) {
        if (webView is CacheHybridWebView) {
            // The status is inserted as a quoted string, so the page receives text, not a number.
            evaluateScript(webView, "javascript:if(window&&window.setResultAdvertBannerStatus){window.setResultAdvertBannerStatus('${advertStatus}');}")
        }
    }

    /**
     * 调用web页面暴露的方法的script 构造器
     *
     * <p>传参，调用方法名。</p>
     */
    class JsCallBuilder {
        private val script = StringBuilder("javascript:")
        /**
         * The insertion order sets the order of keys in the serialized params. Putting a duplicate
         * key replaces its value but keeps its first position.
         */
        private val params = LinkedHashMap<String, Any?>()
        private var method: String? = null

        fun call(method: String): JsCallBuilder {
            this.method = method
            return this
        }

        fun putParam(key: String, value: Any?): JsCallBuilder {
            params.put(key, value as Object?)
            return this
        }

        /**
         * For example, call("show").putParam("id", 3) gives
         * "javascript:if(window&&window.show)window.show(" followed by the serialized map and ")".
         */
        fun buildScript(): String =
            script.append("if(window&&window.%s)window.".format(method))
                .append(method).append("(")
                .append(GsonUtils.toJson(params))
                .append(")").toString()

    }
}
