/*
 * Network error callback whose onErrorResponse only consults Robust's PatchProxy: if a hot patch
 * claims the method, the call returns early; otherwise the body ends without reading the NetError.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.NetCallbacks
import com.baidu.homework.common.net.NetError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ErrorLogCallback : NetCallbacks.ErrorCallback() {
    override fun onErrorResponse(error: NetError) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(error), this,
                changeQuickRedirect, false, 21097,
                arrayOf<Class<*>?>(NetError::class.java), Void.TYPE
            )
                .isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
