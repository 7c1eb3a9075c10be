/*
 * Wraps a network callback whose body type is Closeable so that the response body is closed after
 * the parent wrapper's onResponse has handled it.
 */
package com.dradenor.net.v2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.net.v2.error.HWCommonErrorHandler
import java.io.Closeable
import java.io.IOException

class AutoClosedCallbackWrapper<T : Closeable>(callback: NetCallback<T>, errorHandler: HWCommonErrorHandler) : CallbackWrapper<T>(callback, errorHandler) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (PatchProxy.proxy(arrayOf(call, response), this, changeQuickRedirect,
                false, 46332, arrayOf(Call::class.java, Response::class.java), Void.TYPE).isSupported) return
        // use closes the body whether super.onResponse returns or throws; a supported PatchProxy
        // result returns earlier, before the body is touched.
        response.body().use {
            super.onResponse(call, response)
        }
    }
}
