/*
 * Handles the download of a search picture for the search page. On success it decodes the file
 * into the page's source bitmap, refreshes the image layout, notifies the camera callback and
 * keeps a quality-100 JPEG copy. On failure it reports a local search error and shows a toast.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import app.camera.input.CameraInputCallback
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.toast.ToastUtils
import java.io.File

class PicDownloadListener(
    val activity: NewV2PicManySearchActivity,
    val callback: CameraInputCallback
) : FileDownloadRequest.Listener() {

    override fun onError(error: RequestError) {
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 8911, arrayOf<Class<*>>(RequestError::class.java), Void.TYPE).isSupported) {
            return
        }
        // super runs first on both paths, so the base listener gets the result before the page
        // reacts.
        super.onError(error)
        activity.onSearchError(NetException(ErrorCode.LOCAL_ERROR_D, "请求超时"))
        ToastUtils.showToast("图片请求失败")
    }

    override fun onResponse(file: File) {
        if (PatchProxy.proxy(arrayOf<Any?>(file), this, changeQuickRedirect, false, 8910, arrayOf<Class<*>>(File::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onResponse(file)
        try {
            activity.sourceBitmap = BitmapUtils2.decodeFile(file, 2147483647L)
            if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8884, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported) {
                activity.updateImageLayout()
            }
            // The callback fires before compression, so if compressing throws, onResult has
            // already run and the catch block still reports an error.
            callback.onResult("")
            val compressed = BitmapUtils2.compressToBytes(activity.sourceBitmap, 100)
            // The same bytes go to the class-level field and to this activity's imageData, so the
            // last downloaded image can be read outside this instance.
            NewV2PicManySearchActivity.savedGuideImageData = compressed
            activity.imageData = compressed
        } catch (th: Throwable) {
            activity.onSearchError(NetException(ErrorCode.LOCAL_ERROR_D, "请求超时"))
            ToastUtils.showToast("图片加载失败")
            th.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
