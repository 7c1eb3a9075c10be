/*
 * Asks WebViewJsInvoker to scroll the activity's web view to "bottom", unless a patch takes over
 * first. Two Robust PatchProxy checkpoints run before the scroll, and a result that isSupported
 * replaces the rest of the body.
 */
package com.homework.ai_camera_search

import com.homework.ai_tab.net.action.WebViewJsInvoker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class ScrollBottomLambda(
    private val activity: AICameraSearchChatActivity
) : Lambda<Any?>(0), Function0<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25899,
            arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25898,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            // A null webView makes the call a no-op, and Unit is still returned.
            activity.webView
                ?.apply {
                    WebViewJsInvoker.scrollTo(this, "bottom")
                }
        }
        return Unit
    }
}
