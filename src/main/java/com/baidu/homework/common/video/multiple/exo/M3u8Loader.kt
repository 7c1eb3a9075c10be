/*
 * Downloads an M3U8 playlist, turns it into a local playable copy and reports the outcome through
 * PlayCallback. prepare stores the settings and starts the download with this object as listener.
 * onResponse then may decrypt the text with an RC4 key derived from the video key or the URL's
 * file name, rewrites segment hosts and http links, and writes a cache file. Success gives a file
 * path, invalid content or cancel give empty strings, and download errors give status "error".
 */
package com.baidu.homework.common.video.multiple.exo

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.android.common.security.RC4
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.DirectoryManager.DirectoryType
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.StringUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *@Desc 加载M3U8文件，并缓存
 */
class M3u8Loader : FileDownloadRequest.Listener() {

    var callback: PlayCallback? = null
        private set
    /**
     * When false, onResponse uses the downloaded text as is and skips resolvePlayUrl.
     */
    private var cacheEnabled = true
    /**
     * Host of the most recent segment line; it stays set for the lines after it, so they are
     * rewritten too, and it is reported in onResult.
     */
    private var sourceHost: String? = null
    private var targetHost: String? = null
    private var videoPlayKey = ""
    var videoUrl = ""
        private set
    private val httpPrefix = "http://"
    private val httpsPrefix = "https://"


    fun prepare(enabled: Boolean, videoPlayKey: String, videoUrl: String, targetHost: String?, keepCache: Boolean, callback: PlayCallback) {
        this.cacheEnabled = enabled
        this.videoPlayKey = videoPlayKey
        this.videoUrl = videoUrl
        this.targetHost = targetHost
        this.callback = callback
        // The fields set above are read only when the download finishes, so a second prepare
        // before the response arrives changes what that response uses.
        NetRequest.getInstance().download(createTempPath(StringUtils.md5(videoUrl), keepCache), videoUrl, this)
    }

    override fun onResponse(response: File?) {
        super.onResponse(response)
        if (response == null || !response.exists()) {
            return
        }
        // Reading, rewriting and writing run on the IO dispatcher, so onResult is called from that
        // background thread.
        GlobalScope.launch(Dispatchers.IO) {
            val byteArray = FileUtils.readBytes(response)
            val content: String
            if (cacheEnabled) {
                content = resolvePlayUrl(videoPlayKey, videoUrl, String(byteArray))
            } else {
                content = String(byteArray)
            }
            // If decryption throws, resolvePlayUrl returns "", which fails this check and reports
            // an empty path.
            if (!TextUtils.isEmpty(content) && content.startsWith("#EXTM3U")) {
                val contentLines = content.removeSuffix("\n").split("\n".toRegex())
                // 处理m3u8中的片
                val buffer = StringBuilder()
                for (i in contentLines.indices) {
                    var line = contentLines[i]
                    // The regex matches a literal ".ts?", so only segment URLs with a query update
                    // sourceHost. The host is recorded before the replacement below, so this line
                    // is rewritten as well.
                    if (line.contains("\\.ts\\?".toRegex())) {
                        // 记录片地址的host
                        sourceHost = Uri.parse(line).host
                    }
                    // 修改片地址的host
                    if (!sourceHost.isNullOrEmpty() && !targetHost.isNullOrEmpty()) {
                        line = line.replace(sourceHost!!, targetHost!!)
                    }
                    //将内容中的http协议换为https协议
                    if (!TextUtils.isEmpty(line) && line.startsWith(httpPrefix)) {
                        line = line.replaceFirst(httpPrefix.toRegex(), httpsPrefix)
                        buffer.append(line).append("\n")
                    } else {
                        buffer.append(line).append("\n")
                    }
                }
                // 生成新的m3u8文件
                val cacheFortmatted = "${StringUtils.md5(videoUrl)}.m3u8"
                // If the first write leaves the file missing or empty, createCacheFile writes it
                // again into another cache directory.
                val cacheFile = createCacheFile(cacheFortmatted, buffer.toString())
                if (isFileValid(cacheFile)) {
                    callback?.onResult(cacheFile!!.absolutePath, sourceHost ?: "", "", null)
                } else {
                    callback?.onResult("", "", "", null)
                }
            } else {
                callback?.onResult("", "", "", null)
            }
        }

    }

    override fun onCancel() {
        super.onCancel()
        callback?.onResult("", "", "", null)
    }

    /**
     * Unlike cancel, errors report the status "error" plus the message, so callers can tell the
     * two apart.
     */
    override fun onError(error: RequestError?) {
        super.onError(error)
        callback?.onResult("", "", "error", error?.message)
    }

    /**
     * 生成临时文件路径
     */
    private fun createTempPath(videoUrl: String, keepCache: Boolean): String {
        val tempDir = DirectoryManager.getDirectory(DirectoryType.CACHE)
        // The name argument is the md5 passed in by prepare, so the path is the cache directory,
        // then that hash, then "temp.m3u8". With keepCache true an existing file is left in place.
        val file = tempDir.toString() + File.separator + videoUrl + "temp.m3u8"
        // keepCache为false才删除缓存文件
        if(!keepCache) {
            FileUtils.deleteFile(file)
        }
        return file
    }

    /**
     * 解密m3u8内容
     */
    fun resolvePlayUrl(videoPlayKey: String, url: String, source: String): String {
        var finalUrl = ""
        try {
            // A non-empty videoPlayKey is used as the key source in place of the URL.
            finalUrl = if (!TextUtils.isEmpty(videoPlayKey)) {
                decryptLocalPlaylist(videoPlayKey, source)
            } else {
                decryptUrlPlaylist(url, source)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return finalUrl
    }

    /**
     * 用链接中的文件名解密m3u8内容
     */
    private fun decryptUrlPlaylist(url: String, value: String): String {
        var playlistUrl = value
        if (TextUtils.isEmpty(url)) {
            playlistUrl = ""
        } else if (!TextUtils.isEmpty(value) && !value.startsWith("#EXTM3U")) {
            val mediaFromat = url.indexOf(".m3u8")
            val mediaName = url.substring(url.lastIndexOf(File.separator) + 1, mediaFromat + 5)
            val mediaNameBuf = StringBuffer(mediaName)
            val mediaNameReverse = mediaNameBuf.reverse().toString()
            val mediaNameMd5 = StringUtils.md5(mediaName)
            val mediaNameReverseMd5 = StringUtils.md5(mediaNameReverse)
            // The key is characters 16 to 47 of md5(name) followed by md5(reversed name).
            val key = (mediaNameMd5 + mediaNameReverseMd5).substring(16, 48)
            playlistUrl = decryptContent(value, RC4(key))
        }
        return playlistUrl
    }

    /**
     * 用videoPlayKey解密m3u8内容
     */
    private fun decryptLocalPlaylist(splitesKey: String, value: String): String {
        var playlistUrl = value
        if (TextUtils.isEmpty(splitesKey)) {
            playlistUrl = ""
        } else if (!TextUtils.isEmpty(value) && !value.startsWith("#EXTM3U")) {
            // Same key derivation as decryptUrlPlaylist, with the name built from the key: "abc"
            // gives abc.m3u8, reversed as 8u3m.cba.
            val mName = "$splitesKey.m3u8"
            val mNameBuf = StringBuffer(mName)
            val mNameReverse = mNameBuf.reverse().toString()
            val mNameMd5 = StringUtils.md5(mName)
            val mNameReverseMd5 = StringUtils.md5(mNameReverse)
            val key = (mNameMd5 + mNameReverseMd5).substring(16, 48)
            playlistUrl = decryptContent(value, RC4(key))
        }
        return playlistUrl
    }

    private fun decryptContent(value: String, rc4: RC4): String {
        var decrypted = ""
        if (!TextUtils.isEmpty(value)) {
            decrypted = String(rc4.decrypt(base64Decode(value)))
        }
        return decrypted
    }

    private fun base64Decode(value: String): ByteArray? {
        var decode: ByteArray?
        if (TextUtils.isEmpty(value)) {
            decode = null
        } else {
            try {
                decode = Base64.decode(value, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
                // Input that is not valid Base64 falls back to its raw bytes instead of failing.
                decode = value.toByteArray()
            }
        }
        return decode
    }

    /**
     * 创建m3u8文件
     */
    fun createCacheFile(name: String?, value: String?): File? {
        var file = File(AppContextHolder.getContext().cacheDir, name)
        // An old file with the same name is deleted first, so stale content cannot pass the
        // validity check.
        if (file.exists()) file.delete()
        FileUtils.writeString(file.absolutePath, value)
        // 再次校验
        if (!isFileValid(file)) {
            file = File(DirectoryManager.getDirectory(DirectoryType.CACHE), name)
            FileUtils.writeString(file.absolutePath, value)
        }
        return file
    }

    fun isFileValid(file: File?): Boolean {
        // A zero-length file counts as invalid, just like a missing one.
        return file != null && file.exists() && file.length() > 0
    }
}
