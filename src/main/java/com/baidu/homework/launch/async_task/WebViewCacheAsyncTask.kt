/*
 * Clears WebView Chromium state when the 64/32-bit parameter from APPBundleUtils differs from the
 * value stored at the last run. It empties the WebViewChromiumPrefs shared preferences and deletes
 * the GPUCache directories under app_webview. needClearCache both compares and saves the new
 * value, so one change triggers one clear.
 */
package com.baidu.homework.launch.async_task

import android.content.Context
import com.baidu.homework.base.APPBundleUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPrefs
import com.baidu.homework.common.utils.FileBytesUtils
import com.homework.launchmanager.task.Task
import java.io.File

class WebViewCacheAsyncTask : Task("WebViewCache") {

    override fun needWait(): Boolean {
        return true
    }

    companion object {
        private const val APP_WEB_VIEW_DIR_NAME = "app_webview"
        private const val GPU_CACHE_DIR_NAME = "GPUCache"
        private const val DEFAULT = "Default"

        /**
         * SharedPreferences file name used by WebView Chromium
         */
        private const val CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs"

    }

    private fun clearCache() {
        // Any exception is printed and swallowed, so the task still ends normally.
        try {
            val context: Context = BaseApplication.getApplication()

            // 清除WebView Chromium的SharedPreferences
            val webViewChromiumPrefs =
                context.getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE)
            val editor = webViewChromiumPrefs.edit()
            editor.clear()
            editor.apply()

            // 删除WebView的GPU缓存目录
            val webViewDirectory = File(context.filesDir.parentFile.absolutePath +
                File.separator + APP_WEB_VIEW_DIR_NAME + File.separator + GPU_CACHE_DIR_NAME)
            // The exists checks skip directories that WebView never created.
            if (webViewDirectory.exists()) {
                FileBytesUtils.deleteFile(webViewDirectory)
            }
            val defaultWebViewDirectory = File(
                context.filesDir.parentFile.absolutePath + File.separator +
                    APP_WEB_VIEW_DIR_NAME + File.separator + DEFAULT + File.separator + GPU_CACHE_DIR_NAME)
            if (defaultWebViewDirectory.exists()) {
                FileBytesUtils.deleteFile(defaultWebViewDirectory)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据64/32位参数的变化，判断是否需要清除WebView缓存
     */
    private fun needClearCache(): Boolean {
        val lastCache = CommonPrefs.instance().getString("webview_cache", "")
        val versionCode = APPBundleUtils.is64BitParam()
        var needCache = false
        if (lastCache != versionCode) {
            // The new value is saved before clearCache runs, and clearCache swallows its own
            // errors. A failed clear is therefore not retried at the next launch.
            CommonPrefs.instance().setString("webview_cache", versionCode)
            needCache = true
        }
        return needCache
    }

    override fun run() {
        if (needClearCache()){
            clearCache()
        }
    }
}
