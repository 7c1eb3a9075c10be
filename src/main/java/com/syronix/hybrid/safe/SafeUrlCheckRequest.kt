/*
 * Carries one safe-URL check: the app id, the referring URL and the requested URL, with the
 * requested URL's host worked out once at construction through SafeUrlUtil.getHost.
 */
package com.syronix.hybrid.safe

import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SafeUrlCheckRequest(val appId: String = AppContext.getAppid(), val refUrl: String, val requestUrl: String) {
    val domain: String = SafeUrlUtil.getHost(requestUrl)

    fun isMainFrame(): Boolean {
        // A Robust patch that reports isSupported replaces the local comparison with its own
        // result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38554, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return refUrl == requestUrl
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
