/*
 * Loads Lottie animations packed as zip files and caches the downloads on disk.
 * downloadZipResource names the cache file after the MD5 of the URL; it parses that file at once
 * when it exists, and otherwise downloads to that path and parses on success. parseZipFileAsync
 * and parseZipAsync both stream the zip into LottieCompositionFactory.fromZipStream and attach
 * success and failure listeners built from the caller's callback, differing only in callback type.
 * A failed download, or a file that cannot be opened, reports null.
 */
package com.baidu.homework.common.utils

import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.activity.search.correct.ShareLottieCallback
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.adid.Md5Utils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

object ZipResourceLoader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val cacheDirectoryLazy: Lazy<File> = lazy {
        File(BitmapUtils2.getBitmapCacheDir(BaseApplication.getApplication()), "zip_resource")
    }

    @JvmStatic
    fun downloadZipResource(url: String, callback: ResultCallback<LottieComposition>) {
        if (PatchProxy.proxy(arrayOf<Any>(url, callback), null, changeQuickRedirect, true, 21013, arrayOf<Class<*>>(String::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same URL always maps to the same file name, so a repeat request is served from disk
        // without touching the network.
        val zipName = Md5Utils.md5(url) + ".zip"
        val cacheFile = File(getCacheDirectory(), zipName)
        if (cacheFile.exists()) {
            //本地已存在则直接解析
            parseZipFileAsync(cacheFile, callback)
            return
        }
        // The download targets the cache path itself, so a successful download also fills the
        // cache for later calls.
        NetRequest.getInstance().download(cacheFile.absolutePath,url,object : FileDownloadRequest.Listener(){
            override fun onError(error: RequestError) {
                if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 21033, arrayOf(
                        RequestError::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.onError(error)
                // Download errors reach the caller as a null result.
                callback.callback(null)
            }

            override fun onResponse(res: File) {
                if (PatchProxy.proxy(arrayOf(res), this, changeQuickRedirect, false, 21032, arrayOf(
                        File::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.onResponse(res)
                //下载成功后解析
                parseZipFileAsync(res, callback)
            }

        })
    }

    /**
     * Lets a patch redirect the cache directory before falling back to the lazy value.
     */
    fun getCacheDirectory(): File {
        val patch_sasLib = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21009, arrayOf<Class<*>>(),
            File::class.java)
        if (patch_sasLib.isSupported) {
            return patch_sasLib.result as File
        }
        return cacheDirectoryLazy.value
    }

    fun parseZipAsync(file: File, callback: ShareLottieCallback) {
        if (PatchProxy.proxy(arrayOf<Any>(file, callback), this, changeQuickRedirect, false, 21016, arrayOf<Class<*>>(
                File::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            val inputStream = ZipInputStream(FileInputStream(file))
            // fromZipStream returns a task at once and the result arrives later through the
            // listeners. The null cache key keeps the composition out of Lottie's cache, so each
            // call parses the zip again.
            val task = LottieCompositionFactory.fromZipStream(inputStream, null)
            task.addListener(ResultCallbackAdapter(callback))
            task.addFailureListener(CorrectCallbackAdapter(callback))
        } catch (e: Exception) {
            // Only errors thrown while starting, such as a missing file from FileInputStream, land
            // here; parse failures go through the failure listener.
            callback.callback(null)
        }

    }

    fun parseZipFileAsync(file: File, callback: ResultCallback<LottieComposition>) {
        if (PatchProxy.proxy(arrayOf<Any>(file, callback), this, changeQuickRedirect, false, 21017, arrayOf<Class<*>>(
                File::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            val inputStream = ZipInputStream(FileInputStream(file))
            val task = LottieCompositionFactory.fromZipStream(inputStream, null)
            task.addListener(CallbackForwarder(callback))
            task.addFailureListener(ErrorResultAdapter(callback))
        } catch (e: Exception) {
            // A null result here means the zip file could not be opened, for example because it is
            // missing.
            callback.callback(null)
        }
    }
}
