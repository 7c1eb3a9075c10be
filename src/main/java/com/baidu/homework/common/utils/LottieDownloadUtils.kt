/*
 * Turns a Lottie animation URL into a LottieComposition, caching the downloaded JSON or zip file
 * on disk under a name derived from the URL. The download methods check the cache first, then
 * either parse the file already there or download it and parse the result. The preload methods
 * only fill the cache. Every failure (a download error, a parse failure or an exception while
 * opening the file) reports null to the same callback.
 */
package com.baidu.homework.common.utils

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequestHelper
import com.dradenor.adid.Md5Utils
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

object LottieDownloadUtils {
    /**
     * Resolved on first use, so the directory lookup runs only when one of the methods below needs
     * a path.
     */
    private val lottieCacheDir by lazy {
        DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE)
    }

    @JvmStatic
    fun downloadJson(jsonUrl: String, callback: ResultCallback<LottieComposition?>) {
        // The cache name is Md5Utils.md5 of the URL plus a .json suffix, so the same URL always
        // maps to the same file, and preLoadJson writes the very file this method later reads.
        val md5 = Md5Utils.md5(jsonUrl) + ".json"
        val outFile = File(lottieCacheDir, md5)
        // An existing file is treated as complete and parsed without any network request.
        if (outFile.exists()) {
            loadFromJson(outFile, callback)
        } else {
            NetRequestHelper.getInstance().download(outFile.absolutePath, jsonUrl,
                object : FileDownloadRequest.Listener() {
                    override fun onError(e: RequestError) {
                        super.onError(e)
                        callback.callback(null)
                    }

                    override fun onResponse(response: File) {
                        super.onResponse(response)
                        // The file handed back by the download is parsed the same way a cached one
                        // is.
                        loadFromJson(response, callback)
                    }
                })
        }
    }

    @JvmStatic
    fun downloadZipFile(zipUrl: String, callback: ResultCallback<LottieComposition?>) {
        // The .zip suffix keeps this separate from the JSON cache, so one URL requested both ways
        // gets two files.
        val md5 = Md5Utils.md5(zipUrl) + ".zip"
        val outFile = File(lottieCacheDir, md5)
        if (outFile.exists()) {
            loadFromZip(outFile, callback)
        } else {
            NetRequestHelper.getInstance().download(outFile.absolutePath, zipUrl,
                object : FileDownloadRequest.Listener() {
                    override fun onError(e: RequestError) {
                        super.onError(e)
                        callback.callback(null)
                    }

                    override fun onResponse(response: File) {
                        super.onResponse(response)
                        loadFromZip(response, callback)
                    }
                })
        }
    }

    private fun loadFromJson(file: File, callback: ResultCallback<LottieComposition?>) {
        // Parsing is asynchronous and the callback fires later from the success or failure
        // listener; the catch only covers errors raised while opening the file or starting the
        // task.
        try {
            LottieCompositionFactory.fromJsonInputStream(FileInputStream(file), null)
                .apply {
                    addListener {
                        callback.callback(it)
                    }
                    addFailureListener {
                        callback.callback(null)
                    }
                }
        } catch (e: Exception) {
            callback.callback(null)
        }

    }

    private fun loadFromZip(file: File, callback: ResultCallback<LottieComposition?>) {
        try {
            // The cached file is read as a zip archive and the composition is built from its
            // entries.
            LottieCompositionFactory.fromZipStream(ZipInputStream(FileInputStream(file)), null)
                .apply {
                    addListener {
                        callback.callback(it ?: null)
                    }
                    addFailureListener {
                        callback.callback(null)
                    }
                }
        } catch (e: Exception) {
            callback.callback(null)
        }
    }

    @JvmStatic
    fun preLoadJson(jsonUrl: String) {
        val md5 = Md5Utils.md5(jsonUrl) + ".json"
        val outFile = File(lottieCacheDir, md5)
        // No listener is passed, so the file is only written to the cache and nothing is parsed or
        // reported; a later downloadJson for the same URL then finds it.
        if (!outFile.exists()) {
            NetRequestHelper.getInstance().download(outFile.absolutePath, jsonUrl,null)
        }
    }

    @JvmStatic
    fun preLoadZipFile(zipUrl: String) {
        val md5 = Md5Utils.md5(zipUrl) + ".zip"
        val outFile = File(lottieCacheDir, md5)
        // Same as preLoadJson, but fills the .zip cache entry used by downloadZipFile.
        if (!outFile.exists()) {
            NetRequestHelper.getInstance().download(outFile.absolutePath, zipUrl,null)
        }
    }
}
