/*
 * Updates a hybrid web view's record of failed resources after the page reports retries. Only a
 * JSPluginCall with a non-null web view is handled. Its ignoreUrls go to ignoreErrorResource
 * first, then its urls go to removeErrorResource. Each helper runs its own PatchProxy check, so a
 * patch can replace either step on its own. The callback is never called.
 */
package com.syronix.action.plugin

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYCore_ResourceRetrySucModel
import com.syronix.hybrid.plugin.call.JSPluginCall
import com.syronix.hybrid.plugin.call.PluginCall

/**
 * Description : 记录资源重试成功机制
 *
 */
class CoreResourceRetrySucPluginAction {
    fun onPluginAction(call: PluginCall, params: HYCore_ResourceRetrySucModel.Param, callback: ResultCallback<HYCore_ResourceRetrySucModel.Result>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(call, params, callback), this,
                changeQuickRedirect, false, 33577,
                arrayOf<Class<*>>(PluginCall::class.java, HYCore_ResourceRetrySucModel.Param::class.java, ResultCallback::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Other PluginCall types carry no web view, so the request is dropped quietly.
        if (call is JSPluginCall) {
            val webView = call.webView
            if (null != webView) {
                dealIgnoredUrls(webView, params.ignoreUrls) // 加入忽略列表
                dealRetrySuccess(webView, params.urls) // 重试成功后移除错误资源
            }
        }
    }

    // 将资源加入忽略列表
    private fun dealIgnoredUrls(webView: HybridWebView, urls: List<String?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(webView, urls), this,
                changeQuickRedirect, false, 33578,
                arrayOf<Class<*>>(HybridWebView::class.java, MutableList::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (null != urls) {
            // Each list entry becomes one vararg argument, so a list of three URLs gives three
            // arguments. A null list skips the call, while an empty list makes a call with no
            // arguments.
            webView.ignoreErrorResource(*urls.toTypedArray())
        }
    }

    // 移除重试成功的错误资源
    private fun dealRetrySuccess(webView: HybridWebView, urls: List<String?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(webView, urls), this,
                changeQuickRedirect, false, 33579,
                arrayOf<Class<*>>(HybridWebView::class.java, MutableList::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (null != urls) {
            // This runs after the ignore step, so a URL in both lists is first marked ignored and
            // then removed from the error resources.
            webView.removeErrorResource(*urls.toTypedArray())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
