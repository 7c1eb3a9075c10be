/*
 * Turns a video link into a playable one and reports it to a RetrieverListener on the main thread.
 * doRetrieve records the resolution type and listener. For online use, it sends m3u8 links through
 * M3U8Download and passes mp4 links straight to onSuccess. When a playlist is saved, videoUrl is
 * replaced with the local file path before success is posted, so the listener receives that path.
 */
package com.dradenor.lib_sport_player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

/**
 * 播放器链接下载类
 */
class MPlayInfoRetriever {
    var context: Context
    var videoUrl: String //从上层传过来m3u8或者mp4的链接
    var key: String
    private var isOnline: Boolean = true
    private var mRetrieveListener: RetrieverListener? = null
    /**
     * Results are posted to the main looper because M3U8Download calls back from an IO coroutine.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())
    private var mResolutionType = ""
    private var m3U8Download: M3U8Download? = null
    var isEncryption: Boolean = false  //是否需要解密

    constructor(
        context: Context,
        videoUrl: String,
        key: String = "",
        isOnline: Boolean = true,
        isEncryption: Boolean = false
    ) {
        this.context = context
        this.videoUrl = videoUrl
        this.key = key
        this.isOnline = isOnline
        this.isEncryption = isEncryption
        // There is one M3U8Download per retriever, so its single retry is shared by every
        // doRetrieve on this instance.
        m3U8Download = M3U8Download()
    }

    fun doRetrieve(resolutionType: String, listener: RetrieverListener) {
        mResolutionType = resolutionType
        mRetrieveListener = listener
        // With isOnline false no retrieval starts and the listener gets no call.
        if (isOnline) {
            retrieveOnline()
        }
    }

    private fun retrieveOnline() {
        // The m3u8 check runs first, so a link containing both ".m3u8" and ".mp4" is treated as a
        // playlist; both checks are plain substring tests anywhere in the URL.
        if (isM3U8()) {
            downAndSave(isEncryption, key, videoUrl)
        } else if (isMp4()) {
            commonSuccess()
        }else {
            commonError(videoUrl, "download", "没有对应的下载链接，请重试")
        }

    }

    private fun isM3U8(): Boolean {
        return videoUrl.contains(".m3u8")
    }

    private fun isMp4(): Boolean {
        return videoUrl.contains(".mp4")
    }

    // m3u8 下载和保存
    private fun downAndSave(
        isEncryption: Boolean,
        videoPlayKey: String,
        videoUrl: String
    ) {
        m3U8Download?.downloadM3uU8File(
            isEncryption, videoPlayKey, videoUrl
        ) { filePath, type ->
            if (type == "error") {
                commonError(videoUrl, "", "资源请求失败，请重试")
            } else {
                if (!TextUtils.isEmpty(filePath)) {
                    this.videoUrl = filePath //m3u8文件在本地的保存路径
                    commonSuccess()
                } else {
                    commonError(videoUrl, "", "资源请求失败 请重试")
                }
            }
        }
    }

    private fun commonSuccess() {
        // The field is read when the posted block runs, so after a playlist download it carries
        // the local path set in downAndSave.
        mMainHandler.post { mRetrieveListener?.onSuccess(videoUrl) }
    }

    private fun commonError(videoUrl: String, type: String, error: String) {
        mMainHandler.post { mRetrieveListener?.onFail(videoUrl, type, error) }
    }
}
