/*
 * Tells WebViewJsInvoker that a response has ended in the activity's web view. Two Robust
 * PatchProxy checkpoints run first, and either one can replace this call with a patched result.
 */
package com.homework.ai_camera_search

import com.homework.ai_tab.net.action.WebViewJsInvoker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.Lambda

class WebViewStringLambda(
    private val activity: AICameraSearchChatActivity
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * msgId must be a String or the cast throws. The id goes to the patch checkpoint, while
     * notifyResponseEnded gets only the web view.
     */
    override fun invoke(msgId: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msgId), this, changeQuickRedirect, false, 25895,
            arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        (msgId as String).let { id ->
            if (!PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 25894,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                // Skipped while activity.webView is null.
                activity.webView?.let { webView -> WebViewJsInvoker.notifyResponseEnded(webView) }
            }
        }
        return Unit
    }
}
