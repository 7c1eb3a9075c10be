/*
 * Downloads an m3u8 playlist to a cache file, optionally decrypts it, saves the plain playlist and
 * reports the outcome through M3U8DownloadCallBack. downloadM3uU8File stores its arguments in the
 * public fields and hands this object to NetRequest as the download listener, so onResponse,
 * onError and onCancel read those fields later. onResponse moves to an IO coroutine and picks
 * key-based or URL-based RC4 decryption of Base64 text. It then checks for the #EXTM3U header and
 * writes the result with storeFile. Success passes the saved file's absolute path, reported
 * failures pass an empty path, and the second argument is always empty.
 */
package com.dradenor.lib_sport_player

import android.text.TextUtils
import android.util.Base64
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.android.common.security.RC4
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class M3U8Download : FileDownloadRequest.Listener() {
    var callback: M3U8DownloadCallBack? = null
    var isEncryption: Boolean = true
    var videoPlayKey: String = ""
    var videoUrl: String = ""
    /**
     * Set by the first onError, which makes the next error final; nothing here clears it, so an
     * instance retries at most once over its lifetime.
     */
    private var hasRetry: Boolean = false

    fun downloadM3uU8File(
        isEncryption: Boolean,
        videoPlayKey: String,
        videoUrl: String,
        callback: M3U8DownloadCallBack
    ) {
        // These fields must be set before the download starts, because the listener methods read
        // them once the request completes.
        this.isEncryption = isEncryption
        this.videoPlayKey = videoPlayKey
        this.videoUrl = videoUrl
        this.callback = callback
        val request = NetRequest.getInstance()
        // The temp name is the URL's MD5 plus "temp.m3u8", so it differs from the md5 + ".m3u8"
        // name that storeFile writes.
        val filePath: String = getDownFilePath(StringUtils.md5(videoUrl))
        request.download(filePath, videoUrl, this)
    }

    override fun onResponse(file: File?) {
        super.onResponse(file)
        if (file != null && file.exists()) {
            // Reading, decryption and writing run on an IO coroutine, so the callback is invoked
            // off the main thread; MPlayInfoRetriever posts its results back through a main-thread
            // Handler.
            GlobalScope.launch(Dispatchers.IO) {
                val responseBytes: ByteArray = FileUtils.readBytes(file)
                var result = String(responseBytes)
                // decrypt returns an empty string on any exception, which then fails the header
                // check below and is reported as an empty path.
                if (isEncryption) {
                    result = decrypt(videoPlayKey, videoUrl, result)
                }
                // Only text starting with the #EXTM3U header counts as a playlist, whether it
                // arrived plain or came out of decryption.
                if (!TextUtils.isEmpty(result) && result.startsWith("#EXTM3U")) {
                    val filename: String =
                        StringUtils.md5(videoUrl) + ".m3u8"
                    val targetFile: File = storeFile(filename, result)
                    // storeFile may fall back to a second directory; this size check catches the
                    // case where neither write left any data.
                    if (isFileValid(targetFile)) {
                        callback?.callback(targetFile.absolutePath, "")
                    } else {
                        callback?.callback("", "")
                    }
                } else {
                    callback?.callback("", "")
                }
            }
        }
    }

    override fun onCancel() {
        super.onCancel()
        // A cancelled download is reported like a failure, with an empty path.
        callback?.callback("", "")
    }

    override fun onError(error: RequestError?) {
        super.onError(error)
        // The first error repeats the whole download with the stored fields and the same temp
        // path, but only when a callback is set; a second error reports an empty path.
        if (!hasRetry) {
            hasRetry = true
            callback?.let {
                downloadM3uU8File(isEncryption, videoPlayKey, videoUrl, it)
            }
        } else {
            callback?.callback("", "")
        }
    }

    private fun getDownFilePath(name: String): String {
        return DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE)
            .toString() + File.separator + name + "temp.m3u8"
    }

    //m3u8内容解密
    private fun decrypt(videoPlayKey: String, url: String, content: String): String {
        // A non-empty videoPlayKey selects key-based decryption, and otherwise the key is derived
        // from the URL's file name; any exception yields an empty string.
        var decryptContent: String = ""
        try {
            decryptContent = if (!TextUtils.isEmpty(videoPlayKey)) {
                decryptByKey(videoPlayKey, content)
            } else {
                decrypt(url, content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return decryptContent
    }

    //用URL进行解密
    private fun decrypt(url: String, content: String): String {
        // Content that already starts with #EXTM3U is returned unchanged, so plain playlists pass
        // through; an empty URL or empty content yields an empty string.
        var decryptContent: String = content
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(content)) {
            if (!content.startsWith("#EXTM3U")) {
                val m3u8Index: Int = url.indexOf(".m3u8")
                val name: String =
                    url.substring(url.lastIndexOf(File.separator) + 1, m3u8Index + 5)
                val reverse: StringBuffer = StringBuffer(name).reverse()
                // The RC4 key is the 32 characters at indices 16 to 47 of the name's MD5 followed
                // by the reversed name's MD5, e.g. MD5("abc.m3u8") + MD5("8u3m.cba").
                val key: String =
                    (StringUtils.md5(name) + StringUtils.md5(reverse.toString())).substring(16, 48)
                decryptContent = decryptString(content, RC4(key))
            }
        } else {
            decryptContent = ""
        }
        return decryptContent
    }

    //用key进行解密
    private fun decryptByKey(videoPlayKey: String, content: String): String {
        var decryptContent: String = content
        if (!TextUtils.isEmpty(videoPlayKey) && !TextUtils.isEmpty(content)) {
            if (!content.startsWith("#EXTM3U")) {
                // The key is built as in the URL variant, but from the key plus ".m3u8", e.g. "k1"
                // gives "k1.m3u8" and reversed "8u3m.1k".
                val name = "$videoPlayKey.m3u8"
                //字符串翻转
                val reverse: StringBuffer = StringBuffer(name).reverse()
                val key: String =
                    (StringUtils.md5(name) + StringUtils.md5(reverse.toString())).substring(16, 48)
                decryptContent = decryptString(content, RC4(key))
            }
        } else {
            decryptContent = ""
        }
        return decryptContent
    }

    //字符串解码base64
    private fun decryptString(content: String, rc4: RC4): String {
        var decryptContent = ""
        if (!TextUtils.isEmpty(content)) {
            // The content is taken as Base64 text, and the RC4 output bytes are decoded as UTF-8
            // by Kotlin's String constructor.
            decryptContent = String(rc4.decrypt(base64decrypt(content)))
        }
        return decryptContent
    }

    private fun base64decrypt(content: String): ByteArray? {
        var decryptContent: ByteArray? = null
        if (TextUtils.isEmpty(content)) {
            return decryptContent
        }
        try {
            // If Base64 decoding fails, the raw text bytes go to RC4 instead, so decryption still
            // runs.
            decryptContent = Base64.decode(content, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            decryptContent = content.toByteArray()
        }
        return decryptContent
    }

    /**
     * 将解密后的内容保存到文件
     */
    fun storeFile(fileName: String, stringContent: String): File {
        // The first write goes to the application's cache directory, and any earlier file of that
        // name is deleted first, so the validity check only passes on the new write.
        var tempFile = File(AppContextHolder.getApplication().cacheDir, fileName)
        if (tempFile.exists()) {
            tempFile.delete()
        }
        FileUtils.writeString(
            tempFile.absolutePath,
            stringContent
        )
        // If that file is missing or empty, the same content is written under DirectoryManager's
        // CACHE directory, and that file is returned unchecked; onResponse checks it.
        if (!isFileValid(tempFile)) {
            tempFile = File(
                DirectoryManager.getDirectory(DirectoryManager.DirectoryType.CACHE),
                fileName
            )
            FileUtils.writeString(
                tempFile.absolutePath,
                stringContent
            )
        }
        return tempFile
    }


    /**
     * 判断文件是否不为空
     */
    private fun isFileValid(tempFile: File?): Boolean {
        // Valid means non-null, existing and longer than zero bytes.
        return !(tempFile == null || !tempFile.exists() || tempFile.length() <= 0)
    }
}
