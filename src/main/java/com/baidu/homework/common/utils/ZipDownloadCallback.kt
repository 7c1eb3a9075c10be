/*
 * Adapts a file download listener to a ShareLottieCallback. A failed download reports null to the
 * callback, and a finished file goes to ZipResourceLoader.parseZipAsync, which reports its outcome
 * through the same callback.
 */
package com.baidu.homework.common.utils

import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.search.correct.ShareLottieCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class ZipDownloadCallback(@JvmField val callback: ShareLottieCallback) : FileDownloadRequest.Listener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onError(error: RequestError) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 21031, arrayOf(
                RequestError::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onError(error)
        // null is the failure signal, the same value parseZipAsync passes when opening the file
        // throws.
        callback.callback(null)
    }

    override fun onResponse(res: File) {
        if (PatchProxy.proxy(arrayOf(res), this, changeQuickRedirect, false, 21030, arrayOf(
                File::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onResponse(res)
        ZipResourceLoader.parseZipAsync(res,callback)
    }

}
