/*
 * Loads a hive page template for a caller. The element string is split into a template id and an
 * update id, and a JSON URL is built from them. The downloader then returns a cached file or
 * fetches one. On success the file is read as UTF-8 text and passed to the callback, and the
 * template record is saved and trimmed once it exceeds MAX_SIZE. On failure the callback gets an
 * empty string. Both outcomes log a stat event.
 */
package com.baidu.homework.hive

import diagnostics.Logger2
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.utils.FileBytesUtils
import com.baidu.homework.common.utils.PreferenceUtil
import com.syronix.imp.util.NLogUtils
import g.o.d.a.TemplateLoader
import java.io.File
import java.nio.charset.Charset

/**
 * des: hive 页面的 模版下载
 */
class BridaNoTemplate : TemplateLoader {

    // 下载成功的回调
    private val downloadSuccess: (url: String, filePath: String) -> Unit = { actualUrl, filePath ->
        // 保存到本地,如果数据超过了 128 则清除使用时间最久的数据
        saveOrUpdateTemplateFileInfo(actualUrl, filePath)
        if (getHiveTemplateFileInfoSize() > BridaNoTemplateDownloader.MAX_SIZE) {
            removeHiveTemplateFileInfoUseLRU()
        }
        NLogUtils.onNlogStatEvent("BRIDANO_JSON_SUCCESS")
    }

    // 下载失败的回调
    private val downloadFailed: (url: String, error: NetError) -> Unit = { actualUrl, error ->
        Logger2.forTag("BridaNoTemplateDownloader").debug("Download failed : url = $actualUrl\n error=${error.message}")
        NLogUtils.onNlogStatEvent("BRIDANO_JSON_ERROR")
    }

    /**
     * 同步读取模版文件
     * path 模版文件的路径
     */
    private fun readTemplateFile(hiveTemplatePath: String): String {
        // An empty path yields "" without touching the file system; otherwise the whole file is
        // read synchronously on whatever thread runs the success callback.
        return if (hiveTemplatePath.isNotEmpty()) String(FileBytesUtils.readBytes(File(hiveTemplatePath)), Charset.forName("UTF-8")) else ""
    }

    override fun loadTemplate(element: String, callback: TemplateLoader.Callback) {
        // Only the first '_' splits, so "abc_1_2" gives templateId "abc" and updateId "1_2"; with
        // no '_' the whole element is the id and updateId stays empty.
        val separatorIndex = element.indexOf(DELIMITER)
        var templateId = ""
        var updateId = ""
        if (separatorIndex == -1) {
            templateId = element
        } else {
            templateId = element.subSequence(0, separatorIndex).toString()
            updateId = element.subSequence(separatorIndex + 1, element.length).toString()
        }
        // An empty id, as from element "" or "_5", returns without ever invoking the callback.
        if (templateId.isEmpty()) {
            return
        }
       // 异步下载模板文件
        if (updateId.isEmpty()) {
            // 如果 updateId 没有传递,则使用当前时间戳的 md5 值作为 updateId 从而防止使用缓存
            updateId = md5(System.currentTimeMillis().toString())
        }
        // Uses "knowledge" as the business path segment when the preference holds no value.
        val templateUrl = "https://static.example/x/hive/${PreferenceUtil.getString(BridaNoPreference.TEMPLATE_BIZ)?:"knowledge"}/native/v1/${templateId}.json"
        BridaNoTemplateDownloader().downloadHivePageTemplate(
            templateUrl, updateId,
            { filePath: String, isHitCache: Boolean ->
                // 下载成功读取文件回调给业务方
                callback.onResult(readTemplateFile(filePath))
                // The record key is getActualUrl(templateUrl, updateId), the same combination the
                // downloader hashes to name the cached file.
                downloadSuccess.invoke(getActualUrl(templateUrl, updateId), filePath)
                // 记录数据
                NLogUtils.onNlogStatEvent(
                    "BRIDANO_REQ_HIVE_TEMPLATE",
                    "templateId",
                    templateId,
                    "updateId",
                    updateId,
                    "isHitCache",
                    isHitCache.toString(),
                    "loadState",
                    "success"
                )

            },
            { // 下载失败 返回空给业务方
                // On failure the caller receives an empty string, the same value an empty file
                // path would produce.
                callback.onResult("")
                downloadFailed.invoke(getActualUrl(templateUrl, updateId), it)
                NLogUtils.onNlogStatEvent(
                    "BRIDANO_REQ_HIVE_TEMPLATE",
                    "templateId",
                    templateId,
                    "updateId",
                    updateId,
                    "loadState",
                    "error"
                )

            }
        )
    }

    companion object {
        private const val TAG = "BridaNo"

        private const val DELIMITER = '_'

    }
}
