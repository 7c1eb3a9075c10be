/*
 * Handles a failed network request by logging its error code and message, then passing null to the
 * shared PolishLevelCallback2, which treats null as a network error.
 */
package app.correct.result

import android.util.Log
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class CacheErrorListener(private val callback: PolishLevelCallback2) : NetRequest.ErrorListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onErrorResponse(e: NetException) {
        // When PatchProxy reports the call as supported, a redirect set in changeQuickRedirect has
        // already handled it and the body is skipped.
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 39737, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        Log.e("BaseCacheHybridActivity", "${e.errorCode.code}-----${e.errorCode.message}")
        callback.invoke(null)
    }
}
