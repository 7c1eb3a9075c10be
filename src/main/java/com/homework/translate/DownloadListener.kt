/*
 * Receives the outcome of a file download: on success it reads the downloaded file's bytes into
 * the activity's imageData and then invokes the supplied TranslateLoadCallback, and on error it
 * shows a fixed failure toast. The bytes are stored before call() runs, so anything the callback
 * reads from the activity already sees them.
 */
package com.homework.translate

import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.utils.FileUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import ui.ToastUtil

class DownloadListener(private val activity: TranslateLoadActivity, private val onLoaded: TranslateLoadCallback) : FileDownloadRequest.Listener() {
    override fun onError(error: RequestError) {
        // When the patch proxy reports the call as handled, the method returns before the
        // superclass hook and the toast run.
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 32722, arrayOf<Class<*>>(RequestError::class.java), Void.TYPE).isSupported) return
        super.onError(error)
        ToastUtil.showToast("加载失败，请稍后重试！")
    }

    override fun onResponse(file: File) {
        if (PatchProxy.proxy(arrayOf<Any?>(file), this, changeQuickRedirect, false, 32721, arrayOf<Class<*>>(File::class.java), Void.TYPE).isSupported) return
        super.onResponse(file)
        // The readBytes result is assigned as is, and the callback runs afterwards whether or not
        // it is null.
        activity.imageData = FileUtils.readBytes(file)
        onLoaded.call()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
