/*
 * Clears WebView state when the process bitness differs from the one recorded at the previous
 * launch. isCacheStale compares AbiUtils.bitnessString with the stored webview_cache value and
 * saves the new value before returning, so cleanup runs once per change. clearWebViewCache then
 * empties the WebViewChromiumPrefs preferences and deletes two GPUCache directories under
 * app_webview.
 */
package com.baidu.homework.launchtasks

import android.content.Context
import android.content.SharedPreferences
import com.baidu.homework.base.AbiUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.KeyValueStore
import com.baidu.homework.common.utils.FileUtils
import com.homework.launchmanager.task.Task
import java.io.File

/**
 * 清除webview cache
 */
class WebViewCache : Task(TASK_NAME) {

    override fun run() {
        if (this.isCacheStale()) {
            this.clearWebViewCache()
        }
    }

    private fun isCacheStale(): Boolean {
        var cacheStale = false
        val lastCache = KeyValueStore.getInstance().get("webview_cache", "")
        val currentCache: String = AbiUtils.bitnessString
        if (lastCache != currentCache) {
            // The new value is stored before clearing happens, so a failed clear is not retried on
            // later launches.
            KeyValueStore.getInstance().put("webview_cache", currentCache)
            cacheStale = true
        }
        return cacheStale
    }

    private fun clearWebViewCache() {
        try {
            val context: Context = BaseApplication.getApplication()
            val prefs: SharedPreferences = context.getSharedPreferences("WebViewChromiumPrefs",
                Context.MODE_PRIVATE)
            prefs.edit().clear().apply()
            // The app data directory is the parent of filesDir; both app_webview/GPUCache and
            // app_webview/Default/GPUCache are removed if present.
            val cacheFile = File(context.filesDir.parentFile.absolutePath + File.separator
                    + "app_webview" + File.separator + "GPUCache")
            if (cacheFile.exists()) {
                FileUtils.deleteFile(cacheFile)
            }
            val cacheFile2 = File(context.filesDir.parentFile.absolutePath + File.separator
                    + "app_webview" + File.separator + "Default" + File.separator + "GPUCache")
            if (cacheFile2.exists()) {
                FileUtils.deleteFile(cacheFile2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun runInBackground() = true

    companion object {
        const val TASK_NAME = "WebViewCache"
    }
}
