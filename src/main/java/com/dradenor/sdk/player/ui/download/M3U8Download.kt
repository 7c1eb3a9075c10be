/*
 * Downloads an HLS playlist to a cache file, turns it into a playable local copy and reports the
 * outcome through M3U8DownloadCallBack. downloadM3uU8File stores its arguments in fields and
 * starts the download with this object as listener, so onResponse, onError and onCancel read them
 * later and one instance serves one download at a time. onResponse reads the file, passes it
 * through decrypt when encryption is on, rewrites segment hosts and http links, then saves the
 * result with storeFile. Both decryption paths build an RC4 key from a ".m3u8" name and decode
 * Base64 text, and an empty file path in the callback marks failure.
 */
package com.dradenor.sdk.player.ui.download

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.android.volley.RequestError
import com.android.volley.FileDownloadRequest
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.DirectoryManager.DirectoryType
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.IoUtils
import com.baidu.homework.common.utils.Rc4Cipher
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonObject
import com.syronix.rlog.logger.AppDotEvent
import com.syronix.rlog.logger.CommonBaseEvent
import com.dradenor.gson.GsonUtils
import diagnostics.Logger2
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import com.syronix.rlog.logger.AppEventLogger
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class M3U8Download : FileDownloadRequest.Listener() {

    companion object {
        /**
         * Error type passed to the callback when the download error message contains "code=450".
         */
        const val ERROR_URL_EXPIRED = "error_url_expired"
    }

    private val commonLog: Logger2 by lazy { Logger2.forTag("m3u8Download") }

    private var videoUrl: String = ""
    /**
     * Host of the latest line containing ".ts?"; kept across lines and returned in the success
     * callback.
     */
    private var tsOriginalDomain: String? = null
    /**
     * Once tsOriginalDomain is known, every later line has that host text replaced by this one.
     */
    private var fallbackDomain: String? = null
    private var isEncryption = true
    private var callback: M3U8DownloadCallBack? = null
    /**
     * Empty means decrypt derives its key from videoUrl instead.
     */
    private var videoPlayKey = ""

    private val httpPrefix = "http://"
    private val httpsPrefix = "https://"
    /**
     * The fields are set before the download starts because the listener methods read them, and a
     * second call on the same instance overwrites them; the download path is named by the md5 of
     * videoUrl.
     */
    fun downloadM3uU8File(
        isEncryption: Boolean,
        videoPlayKey: String,
        videoUrl: String,
        fallbackDomain: String?,
        isUseCache: Boolean,
        callback: M3U8DownloadCallBack
    ) {
        this.isEncryption = isEncryption
        this.videoPlayKey = videoPlayKey
        this.videoUrl = videoUrl
        this.fallbackDomain = fallbackDomain
        this.callback = callback

        NetRequest.getInstance().download(getDownFilePath(StringUtils.md5(videoUrl), isUseCache), videoUrl, this)
    }

    /**
     * True only for an existing file with at least one byte; null gives false.
     */
    fun isFileValid(tempFile: File?): Boolean {
        return tempFile?.exists() == true && tempFile.length() > 0
    }

    override fun onCancel() {
        super.onCancel()
        commonLog.debug("onCancel: ")
        // A cancel is reported like the other failures without a message: three empty strings.
        callback?.run {
            this.callback("", "", "")
        }
    }

    override fun onProgress(fileSize: Long, downloadedSize: Long) {
        super.onProgress(fileSize, downloadedSize)
    }

    override fun onError(error: RequestError?) {
        super.onError(error)
        commonLog.debug("onError: ${error?.message}")
        // 链接时效性问题校验
        val type = if (error?.message?.contains("code=450") == true) ERROR_URL_EXPIRED else "error"
        callback?.run {
            this.callback("", "", type, error?.message)
        }
    }

    override fun onResponse(response: File?) {
        super.onResponse(response)
        commonLog.debug("onResponse: ")
        // When the response is null or the file does not exist, no callback is made.
        if (response?.exists() == true) {
            // Reading, decrypting and writing run inside a TaskExecutor task, so the callback is
            // invoked from that task.
            TaskExecutor.post(object : Task() {
                override fun work() {
                    val contentByte = FileUtils.readBytes(response)
                    var content = String(contentByte!!, Charsets.UTF_8)

                    content = if (isEncryption) {
                        decrypt(videoPlayKey, videoUrl, content)
                    } else {
                        content
                    }
                    // A failed decryption returns "", so it ends in the failure branch here, as
                    // does any text not starting with "#EXTM3U".
                    if (!TextUtils.isEmpty(content) && content.startsWith("#EXTM3U")) {
                        // the empty element after a trailing newline is left out
                        val lines = content.removeSuffix("\n").split(Regex("\n"))
                        val builder = StringBuilder()
                        for (index in lines.indices) {
                            var line = lines[index]
                            // Lines before the first ".ts?" line are not host-rewritten, and each
                            // later ".ts?" line replaces the stored host.
                            if (line.contains(Regex("\\.ts\\?"))) {
                                tsOriginalDomain = Uri.parse(line).host
                            }
                            // A plain case-sensitive text replace over the whole line.
                            if (!tsOriginalDomain.isNullOrEmpty() && !fallbackDomain.isNullOrEmpty()) {
                                line = line.replace(tsOriginalDomain!!, fallbackDomain!!, false)
                            }
                            if (!TextUtils.isEmpty(line) && line.startsWith(httpPrefix)) {
                                val replaceFirst = line.replaceFirst(Regex(httpPrefix), httpsPrefix)
                                builder.append(replaceFirst)
                                builder.append("\n")
                            } else {
                                builder.append(line)
                                builder.append("\n")
                            }
                        }
                        // Stored under a name from VideoDownloadUtil, separate from the download
                        // cache path.
                        val tempFile = storeFile(VideoDownloadUtil.getVideoFileName(videoUrl), builder.toString())
                        if (VideoDownloadUtil.isFileValid(tempFile)) {
                            callback?.run {
                                this.callback(
                                    tempFile!!.absolutePath,
                                    tsOriginalDomain ?: "", ""
                                )
                            }
                        } else {
                            callback?.run {
                                this.callback("", "", "")
                            }
                        }
                    } else {
                        callback?.run {
                            this.callback("", "", "")
                        }
                    }
                }
            })
        }
    }


    /**
     * Replaces any file at the default location, and when that write does not leave a valid file,
     * writes again to the fallback location and returns that file whether or not this second write
     * succeeded; null when no file could be obtained.
     */
    fun storeFile(fileName: String?, content: String?): File? {
        var tempFile = VideoDownloadUtil.getDefaultTempFile(fileName)
        if (tempFile?.exists() == true) {
            tempFile.delete()
        }
        tempFile?.let { FileUtils.writeString(it.absolutePath, content) }
        if (!VideoDownloadUtil.isFileValid(tempFile)) {
            tempFile = VideoDownloadUtil.getFallbackTempFile(fileName)
            tempFile?.let {
                FileUtils.writeString(it.absolutePath, content)
                VideoDownloadUtil.isFileValid(it)
            }
            return tempFile
        }

        return tempFile
    }

    private fun getDownFilePath(title: String, isUseCache: Boolean): String {
        // For example an md5 of "abc" gives "<cache dir>/abctemp.m3u8".
        val fileName = "${DirectoryManager.getDirectory(DirectoryType.CACHE)}${File.separator}${title}temp.m3u8"
        // Without cache, any earlier download at this path is deleted before the request.
        if (!isUseCache) {
            val delFile = FileUtils.deleteFile(fileName)
            commonLog.debug("getDownFilePath: delFile = $delFile")
        }
        commonLog.debug("after getDownFilePath: filePath.exist = ${File(fileName).exists()}")
        return fileName
    }

    /**
     * Any exception from either path is caught, reported as an M3U8_DECRYPT event with the key,
     * URL, source and stack trace, and turned into "", which onResponse treats as failure.
     */
    fun decrypt(videoPlayKey: String, url: String, source: String): String {
        try {
            return if (videoPlayKey.isNotEmpty()) {
                decryptByKey(videoPlayKey, source)
            } else {
                decrypt(url, source)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
            var writer: StringWriter? = null
            var printWriter: PrintWriter? = null
            // Renders the stack trace into a string for the event content.
            val exceptionMsg = try {
                writer = StringWriter()
                printWriter = PrintWriter(writer)
                e.printStackTrace(printWriter)
                writer.toString()
            } finally {
                IoUtils.closeQuietly(writer)
                IoUtils.closeQuietly(printWriter)
            }
            val dotEvent: CommonBaseEvent = AppDotEvent("M3U8_DECRYPT")
            dotEvent.setErrorCode(0)
            dotEvent.setContent(GsonUtils.toJson(JsonObject().apply {
                addProperty("videoPlayKey", videoPlayKey)
                addProperty("url", url)
                addProperty("source", source)
                addProperty("exception", exceptionMsg)
            }))
            AppEventLogger.log(dotEvent)
            return ""
        }
    }

    private fun decrypt(url: String, source: String): String? {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(source)) {
            // Text that already is a playlist is returned unchanged.
            if (source.startsWith("#EXTM3U")) {
                return source
            }
            val endParams = url.indexOf(".m3u8")
            val startIndex = url.lastIndexOf(File.separator)
            val keyStr = url.substring(startIndex + 1, endParams + 5)
            val reverseKeyStr = StringBuffer(keyStr).reverse().toString()
            // RC4 key: characters 16..47 of md5(key) + md5(reversed key)
            var sign = (StringUtils.md5(keyStr) + StringUtils.md5(reverseKeyStr)).substring(16, 48)

            return decryptString(source, Rc4Cipher(sign))
        }
        return ""
    }

    private fun decryptByKey(videoPlayKey: String, source: String): String {
        if (!TextUtils.isEmpty(videoPlayKey) && !TextUtils.isEmpty(source)) {
            if (source.startsWith("#EXTM3U")) {
                return source
            }
            // Builds the same "name.m3u8" form the URL path yields, so "abc" gives "abc.m3u8".
            val keyStr = "$videoPlayKey.m3u8"
            val reverseKeyStr = StringBuffer(keyStr).reverse().toString()
            // RC4 key: characters 16..47 of md5(key) + md5(reversed key)
            var sign = (StringUtils.md5(keyStr) + StringUtils.md5(reverseKeyStr)).substring(16, 48)

            return decryptString(source, Rc4Cipher(sign))
        }
        return ""
    }

    /**
     * Base64-decodes the text, applies RC4 to the bytes and reads the result as UTF-8.
     */
    private fun decryptString(content: String, rc4Cipher: Rc4Cipher): String {
        if (!TextUtils.isEmpty(content)) {
            val contentBuffer = base64decrypt(content)
            val sourceByte: ByteArray = rc4Cipher.crypt(contentBuffer)
            return String(sourceByte, Charsets.UTF_8)
        }
        return ""
    }


    /**
     * Decodes with NO_WRAP; if decoding throws, the raw text bytes go to RC4 instead.
     */
    private fun base64decrypt(content: String): ByteArray? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        return try {
            Base64.decode(content, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            content.toByteArray()
        }
    }
}
