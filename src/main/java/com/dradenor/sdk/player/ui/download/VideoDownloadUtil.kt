/*
 * Decides whether a video URL already has a usable cached file and starts downloads for URLs. A
 * URL maps to a file name made from its StringUtils.md5 hash plus ".m3u8". That name is looked up
 * first in the application cache directory and then in DirectoryManager's CACHE directory. A file
 * counts as present only if it exists and is non-empty. Downloads send the URL, with a mark suffix
 * when HwNetwork.shouldShowTips() is true, to MPlayInfoRetriever.doRetrieve along with the
 * caller's listener.
 */
package com.dradenor.sdk.player.ui.download

import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import app.network2.HwNetwork
import java.io.File

object VideoDownloadUtil {
    /**
     * Appended unchanged to the end of the URL by addMarkParam, only when the tips switch is on.
     */
    private const val TIPS_URL_FILTER_MARK = "&videoMark=3657ZybVideoMark373461"

    /**
     * 获取可播放的文件路径. 缓存优先. 如果没有缓存, 返回null
     */
    @JvmStatic
    fun getPlayableVideoFilePath(videoUrl: String?): String? {
        // This check fails on null or empty URLs, so fileName below is non-empty. The two lookups
        // then return the first valid location, default before fallback.
        if (isVideoFileExist(videoUrl)) {
            val fileName = getVideoFileName(videoUrl)
            var tempFile = getDefaultTempFile(fileName)
            if (isFileValid(tempFile)) {
                // The non-null assertion holds because isFileValid returned true only for a
                // non-null file.
                return tempFile!!.absolutePath
            }
            tempFile = getFallbackTempFile(fileName)
            if (isFileValid(tempFile)) {
                return tempFile!!.absolutePath
            }
        }
        return null
    }

    @JvmStatic
    fun getVideoFileName(videoUrl: String?): String {
        // A null or empty URL gives an empty name, which both temp-file getters turn into null.
        val result = if (videoUrl == null || videoUrl.isEmpty()) {
            ""
        } else {
            "${StringUtils.md5(videoUrl)}.m3u8"
        }
        return result
    }

    @JvmStatic
    fun getDefaultTempFile(fileName: String?): File? {
        return if (fileName == null || fileName.isEmpty()) {
            null
        } else {
            // Default location: the application's own cache directory.
            File(AppContext.application.cacheDir, fileName)
        }
    }

    @JvmStatic
    fun getFallbackTempFile(fileName: String?): File? {
        return if (fileName == null || fileName.isEmpty()) {
            null
        } else {
            File(
                DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE),
                fileName
            )
        }
    }

    @JvmStatic
    fun isFileValid(tempFile: File?): Boolean {
        // A zero-length file, such as one created but never written, counts as missing.
        return tempFile != null && tempFile.exists() && tempFile.length() > 0
    }

    @JvmStatic
    fun isVideoFileExist(videoUrl: String?): Boolean {
        if (videoUrl == null || videoUrl.isEmpty()) {
            return false
        }
        val fileName = getVideoFileName(videoUrl)
        val tempFile = getDefaultTempFile(fileName)
        if (isFileValid(tempFile)) {
            return true
        }
        // The fallback is consulted only when the default file is missing or empty.
        return isFileValid(getFallbackTempFile(fileName))
    }

    @JvmStatic
    fun download(
        videoUrl: String?,
        fallbackDomain: String?,
        videoPlayKey: String?,
        isEncryption: Boolean,
        retrieverListener: RetrieverListener?
    ) {
        // Same as the full overload with isUseCache set to false.
        download(videoUrl, fallbackDomain, videoPlayKey, isEncryption, false, retrieverListener)
    }

    /**
     * Appends the video mark parameter to the url when the switch is on.
     *
     * @param url the url to mark
     * @return the marked url, or the url itself
     */
    private fun addMarkParam(url: String): String {
        return if (!HwNetwork.shouldShowTips()) {
            url
        } else {
            url + TIPS_URL_FILTER_MARK
        }
    }

    /**
     * 下载视频文件
     * @param isUseCache 是否使用缓存
     */
    @JvmStatic
    fun download(
        videoUrl: String?,
        fallbackDomain: String?,
        videoPlayKey: String?,
        isEncryption: Boolean,
        isUseCache: Boolean,
        retrieverListener: RetrieverListener?
    ) {
        // A null or empty URL returns without doing anything, and this method never calls the
        // listener.
        if (!videoUrl.isNullOrEmpty()) {
            // The retriever receives the possibly marked URL, while cache lookups in this object
            // hash the URL as given.
            MPlayInfoRetriever(
                addMarkParam(videoUrl),
                fallbackDomain,
                videoPlayKey,
                isEncryption
            ).doRetrieve(retrieverListener, isUseCache)
        }
    }
}
