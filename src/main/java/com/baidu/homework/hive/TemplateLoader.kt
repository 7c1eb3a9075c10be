/*
 * Loads a template by id for the Template interface. It splits the id, builds a download URL, and
 * hands off to TemplateDownloader. The file's text, or "" on failure, goes to the callback.
 * Afterwards cacheWriter or errorLogger does the bookkeeping, and a stat event records the
 * outcome.
 */
package com.baidu.homework.hive

import diagnostics.Logger2
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.bridano.wrapper.Template
import com.syronix.imp.device.StatLogger
import java.io.File
import java.nio.charset.Charset

class TemplateLoader : Template {

    override fun loadTemplate(templateId: String, callback: Template.Callback) {
        var templateName = ""
        var updateId = ""
        // The id is split at its first underscore: "math_42" gives name "math" and update id "42",
        // while "math" gives update id "".
        if (templateId.indexOf('_') == -1) {
            templateName = templateId
        } else {
            templateName = templateId.substring(0, templateId.indexOf('_'))
            updateId = templateId.substring(templateId.indexOf('_') + 1, templateId.length)
        }
        // An id such as "_42" yields an empty name and returns without ever calling the callback.
        if (templateName == "") {
            return
        }
        if (updateId == "") {
            // With no update id, one is derived from the current time in milliseconds.
            updateId = md5Hex(System.currentTimeMillis().toString())
        }
        val templateUrl =
            "https://static.example/x/hive/${PreferenceUtils2.getString(BridaNoPreference.TEMPLATE_BIZ) ?: "knowledge"}/native/v1/${templateName}.json"

        TemplateDownloader().download(templateUrl, updateId, successListener = {
                filePath, isHitCache ->
            callback.onTemplateLoaded(readFile(filePath))
            cacheWriter(withTimestamp(templateUrl, updateId), filePath)
            StatLogger.logEvent("BRIDANO_REQ_HIVE_TEMPLATE",
                "templateId", templateName,
                "updateId", updateId,
                "isHitCache", isHitCache.toString(),
                "loadState", "success")
        }, failedListener = {
            callback.onTemplateLoaded("")
            errorLogger(withTimestamp(templateUrl, updateId), it)
            StatLogger.logEvent("BRIDANO_REQ_HIVE_TEMPLATE",
                "templateId", templateName,
                "updateId", updateId,
                "loadState", "error"
            )
        })
    }

    private fun readFile(path: String): String {
        // An empty path yields "" without touching the file system.
        return if (path.isNotEmpty()) {
            val file= File(path)
            FileUtils.readBytes(file).toString(Charset.forName("UTF-8"))
        } else ""
    }

    /**
     * Runs after every success, including cache hits, and evicts once the count passes 128, that
     * is, at 129 entries.
     */
    private val cacheWriter: (String, String) -> Unit = { actualUrl, filePath ->
        putCacheEntry(actualUrl, filePath)

        if (getCacheCount() > 128) {
            evictOldestCache()
        }
        StatLogger.logEvent("BRIDANO_JSON_SUCCESS")
    }

    /**
     * Logs the timestamped URL with the error message, then records a failure stat.
     */
    private val errorLogger: (String, NetException) -> Unit = { actualUrl, error ->
        Logger2.forTag("BridaNoTemplateDownloader").error("Download failed : url = $actualUrl\n error=" + error.message)
        StatLogger.logEvent("BRIDANO_JSON_ERROR")
    }
}
