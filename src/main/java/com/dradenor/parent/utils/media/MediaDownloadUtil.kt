/*
 * Downloads audio files into a registered "audio" directory, naming each file by the md5 of its
 * url, and plays them through MediaPlayManager once present. download reports an existing file at
 * once; otherwise it starts a request. With no listener, it stores a wrapper per url in
 * mListenerMap so a later caller can attach to that running download. start records the latest url
 * in mCurUrl so only the newest request plays, and cancelAllDownload clears that url and the map.
 */
package com.dradenor.parent.utils.media

import androidx.collection.ArrayMap
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import java.io.File

object MediaDownloadUtil {
    private val audio: DirectoryManager.DirectoryType = DirectoryManager.DirectoryType(
        "audio",
        -1
    )

    init {
        // Runs once, on first access to the object, before any download or path lookup.
        DirectoryManager.register(audio)
    }

    fun download(url: String, listener: FileDownloadRequest.Listener?) {
        try {
            val file = getFileByUrl(url)
            if (!file.exists()) {
                // With no caller listener, a wrapper with no forward target is stored under the
                // url, and each of its final callbacks removes that entry.
                if (listener == null) {
                    val wrapper: FileDownloadListenerWrapper =
                        object : FileDownloadListenerWrapper() {
                            override fun onCancel() {
                                super.onCancel()
                                mListenerMap.remove(url)
                            }

                            override fun onError(e: RequestError?) {
                                super.onError(e)
                                mListenerMap.remove(url)
                            }

                            override fun onResponse(response: File?) {
                                super.onResponse(response)
                                mListenerMap.remove(url)
                            }
                        }
                    mListenerMap.put(url, wrapper)
                    NetRequest.getInstance().download(file.path, url, wrapper)
                } else {
                    val wrapper = mListenerMap[url]
                    // A listener that is itself a wrapper, or a url with no stored wrapper, starts
                    // its own download instead. Setting mWapListener replaces any listener
                    // attached earlier, so only the latest caller is told.
                    if (wrapper != null && listener !is FileDownloadListenerWrapper) {
                        // A download for this url is already running; forward its callbacks to the new listener
                        wrapper.mWapListener = listener
                    } else {
                        NetRequest.getInstance().download(file.path, url, listener)
                    }
                }
            } else listener?.onResponse(file)
        } catch (e: Exception) {
            // Any exception, including one from getFileByUrl, is reported as a RequestError; with
            // a null listener it is dropped.
            listener?.onError(RequestError(e))
        }
    }

    fun getFileByUrl(url: String): File {
        // The same url always maps to the same name, so download finds a finished file by an
        // existence check alone.
        val fileName: String = StringUtils.md5(url)
        val owdFile: File = DirectoryManager.getDirectory(audio)
        return File("${owdFile.absolutePath}${File.separator}$fileName")
    }

    open class FileDownloadListenerWrapper(var mWapListener: FileDownloadRequest.Listener? = null) : FileDownloadRequest.Listener() {
        override fun onResponse(response: File?) {
            mWapListener?.onResponse(response)
        }

        override fun onError(e: RequestError?) {
            mWapListener?.onError(e)
        }

        override fun onCancel() {
            mWapListener?.onCancel()
        }
    }

    private var mListenerMap: ArrayMap<String, FileDownloadListenerWrapper> = ArrayMap()
    private var mCurUrl: String? = null

    /**
     * If start is called again for another url before the first download ends, the first file no
     * longer matches mCurUrl and is not played.
     */
    fun start(url: String, playCount: Int, listener: MediaPlayManager.OnMediaPlayListener?) {
        mCurUrl = url
        download(url, object : FileDownloadRequest.Listener() {
            override fun onResponse(file: File?) {
                if (file == null || !file.exists()) {
                    listener?.onPlayError(Exception("File not found"))
                    return
                }
                // Only play if this file still belongs to the most recently requested url
                if (checkCurrentFile(mCurUrl, file)) {
                    mediaPlayManager.start(file, playCount, listener)
                }
            }

            override fun onError(e: RequestError?) {
                super.onError(e)
                listener?.onPlayError(e)
            }
        })
    }

    fun checkCurrentFile(url: String?, file: File): Boolean {
        // False for a null url, which is the case after cancelAllDownload.
        return url != null && getFileByUrl(url).path == file.path
    }

    fun cancelAllDownload() {
        try {
            // Clearing mCurUrl makes any late onResponse from start fail checkCurrentFile and skip
            // playback.
            mCurUrl = null
            mListenerMap.clear()
            NetRequest.getInstance().cancel()
        } catch (e: Exception) {
        }
    }

    val mediaPlayManager: MediaPlayManager
        get() = MediaPlayManager.instance

    private const val MIN_VOLUME: Float = 0.2f
    /**
     * Example: with audioMaxVolume 15, the threshold is (15 * 0.2).toInt() = 3, so volumes 0 to 2
     * count as low.
     */
    fun isAudioVolumeLow(): Boolean =
        mediaPlayManager.audioVolume < (mediaPlayManager.audioMaxVolume * MIN_VOLUME).toInt()

}
