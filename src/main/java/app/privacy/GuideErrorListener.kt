/*
 * Ignores failed requests: onErrorResponse does nothing beyond offering the call to Robust's
 * PatchProxy, so no retry, logging or user feedback follows.
 */
package app.privacy

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 功能：请求失败时不做处理
 */
class GuideErrorListener : NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetError) {
        // When the proxy reports the call as supported, a patch has handled it and the method
        // returns.
        if (PatchProxy.proxy(
                arrayOf<Any>(netError),
                this as Any,
                changeQuickRedirect,
                false,
                22431,
                arrayOf<Class<*>>(NetError::class.java),
                Void.TYPE as Class<*>,
            ).isSupported
        ) return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
