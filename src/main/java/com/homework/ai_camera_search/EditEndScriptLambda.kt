/*
 * Runs a script in the activity's web view that calls window.editEnd if the page defines it.
 * Robust patch checkpoints come first: one at entry, one for the lambda body and one for the
 * WebViewJsInvoker call. A checkpoint whose result isSupported means a patch took over, and the
 * steps after it do not run.
 */
package com.homework.ai_camera_search

import com.homework.ai_tab.net.action.WebViewJsInvoker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.widget.CacheHybridWebView
import kotlin.jvm.internal.Lambda

class EditEndScriptLambda(
    private val activity: AICameraSearchChatActivity
) : Lambda<Any?>(0), Function0<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25897,
            arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25896,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // When webView is null nothing is evaluated, and the lambda still returns Unit.
            activity.webView
                ?.apply {
                    if (!PatchProxy.proxy(arrayOf<Any?>(this), WebViewJsInvoker, WebViewJsInvoker.changeQuickRedirect, false, 26591,
                            arrayOf<Class<*>>(CacheHybridWebView::class.java), Void.TYPE).isSupported) {
                        // The window&&window.editEnd guard keeps a page without that function from
                        // raising a script error.
                        WebViewJsInvoker.evaluateScript(this, "javascript:if(window&&window.editEnd){window.editEnd();}")
                    }
                }
        }
        return Unit
    }
}
