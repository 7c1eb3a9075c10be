/*
 * Loads a Lottie animation from a zip URL and caches the downloaded zip in the app cache
 * directory, so later calls parse the local file instead of downloading it again.
 * loadLottieFromUrl chooses between the cached file and the network. Both paths end in
 * parseLottieZip, which streams the zip into LottieCompositionFactory. The callback receives the
 * composition on success and null on any download, open or parse failure.
 */
package com.baidu.homework.common.utils

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.dradenor.adid.Md5Utils
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlin.jvm.JvmStatic

object LottieCacheLoader {

    private object CacheDirProvider : () -> File {
        private fun getCacheDir(): File {
            return DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE)
        }

        override fun invoke(): File = getCacheDir()
    }

    /**
     * The directory is looked up once, on first use, through CacheDirProvider.
     */
    private val lottieCacheDir: File by lazy(CacheDirProvider)

    @JvmStatic
    fun loadLottieFromUrl(zipUrl: String, callback: ResultCallback<LottieComposition?>) {
        // The cache file name is the MD5 of the URL plus .zip, so each distinct URL maps to one
        // file.
        val targetFile =
            File(lottieCacheDir, Md5Utils.md5(zipUrl) + ".zip")
        if (targetFile.exists()) {
            parseLottieZip(targetFile, callback)
        } else {
            // The download writes straight to targetFile, so a successful response also fills the
            // cache for later calls.
            NetRequest.getInstance()
                .download(targetFile.absolutePath, zipUrl, object : FileDownloadRequest.Listener() {
                    override fun onResponse(response: File) {
                        super.onResponse(response)
                        parseLottieZip(response, callback)
                    }

                    override fun onError(e: RequestError) {
                        super.onError(e)
                        callback.callback(null)
                    }

                })
        }
    }

    private fun parseLottieZip(zipFile: File, callback: ResultCallback<LottieComposition?>) {
        try {
            val fileInputStream = FileInputStream(zipFile)
            LottieCompositionFactory.fromZipStream(ZipInputStream(fileInputStream), null)
                .addListener { notifySuccess(callback, it) }
                .addFailureListener {
                    notifyFailure(callback, it)
                }
        } catch (e: Exception) {
            // Covers FileInputStream failures, for example when the file is gone after the exists
            // check.
            callback.callback(null)
        }
    }

    private fun notifySuccess(callback: ResultCallback<LottieComposition?>, composition: LottieComposition?) {
        callback.callback(composition)
    }

    private fun notifyFailure(callback: ResultCallback<LottieComposition?>, throwable: Throwable) {
        callback.callback(null)
    }

}
