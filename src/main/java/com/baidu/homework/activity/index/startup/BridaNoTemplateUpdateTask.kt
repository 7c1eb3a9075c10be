/*
 * Fetches the online template list and downloads and caches each template, unless an AB test
 * switch turns the update off. After checkListUpdate delivers the list, one
 * BridaNoTemplateDownloader starts a TemplateDownloader for each entry. It attaches per-template
 * success and error callbacks that keep the task and the info. Those callbacks rebuild the actual
 * URL from address and updateId and forward to the task's shared singleton handlers. The success
 * handler saves the file info, trims the store by LRU and logs a stat. The error handler logs a
 * debug line and a stat.
 */
package com.baidu.homework.activity.index.startup

import android.app.Activity
import diagnostics.Logger2
import com.baidu.homework.common.net.NetException
import com.baidu.homework.hive.HKTemplateInfo
import com.baidu.homework.hive.getActualUrl
import com.baidu.homework.hive.getHiveTemplateFileInfoSize
import com.baidu.homework.hive.removeHiveTemplateFileInfoUseLRU
import com.baidu.homework.hive.saveOrUpdateTemplateFileInfo
import com.baidu.homework.hive.BridaNoTemplateUpdater
import com.baidu.homework.hive.TemplateDownloader
import com.homework.abtest.ABTestManager.AbTestClient
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.device.StatLogger

/**
 * 拉取线上模板列表，逐个下载并缓存
 */
class BridaNoTemplateUpdateTask(
    private val hostActivity: Activity
) : LaunchTask(100000, "bridaNoTemplateListUpdate") {

    /**
     * Both fields point at singleton objects, so every task instance sends its results to the same
     * two handlers.
     */
    val successCallback = BridaNoDownloadSuccessCallback
    val errorCallback = BridaNoDownloadErrorCallback
    val activity:Activity
        get() = hostActivity

    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4156, arrayOf(), Void.TYPE).isSupported) return
        val abItem = AbTestClient.getItem("closeBridaNoTemplateUpdate")
        // A missing item or value compares as null and does not cancel. A non-numeric value makes
        // toInt throw, and the catch also yields false. So "1" cancels the update, while "0",
        // "abc" or no item let it run.
        val shouldCancelUpdate = try { abItem?.value?.toInt() == 1 } catch (e: Exception){ false }
        if (shouldCancelUpdate) return
        // Inside the list callback, one downloader serves every template, and an empty list starts
        // no downloads.
        BridaNoTemplateUpdater().checkListUpdate { hkTemplateInfos ->
            val downloader = BridaNoTemplateDownloader(this)
            hkTemplateInfos.forEach { downloader.downloadTemplate(it) }
        }
    }

    object BridaNoDownloadSuccessCallback: (String, String) -> Unit{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Runs after a template file is saved: it records the URL-to-path mapping first, then
         * applies the size cap.
         */
        fun cacheTemplateFile(actualUrl: String, filePath: String){
            if (PatchProxy.proxy(arrayOf(actualUrl, filePath), this, changeQuickRedirect, false, 4159, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
            saveOrUpdateTemplateFileInfo(actualUrl, filePath)
            // The count is checked after the insert, so the 129th entry triggers one LRU removal
            // call, and 128 entries trigger none.
            if (getHiveTemplateFileInfoSize() > 128)
                removeHiveTemplateFileInfoUseLRU()
            StatLogger.logEvent("BRIDANO_JSON_SUCCESS")
        }

        /**
         * Delegating invoke lets this object be passed wherever a (String, String) -> Unit is
         * expected.
         */
        override fun invoke(actualUrl: String, filePath: String) = cacheTemplateFile(actualUrl, filePath)
    }

    object BridaNoDownloadErrorCallback: (String, NetException)->Unit {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Only logs and counts the failure; nothing is retried here.
         */
        fun reportDownloadFailure(actualUrl: String, error: NetException) {
            if (PatchProxy.proxy(arrayOf(actualUrl, error), this, changeQuickRedirect, false, 4157, arrayOf(String::class.java, NetException::class.java), Void.TYPE).isSupported) return
            Logger2.forTag("BridaNoTemplateDownloader")
                .debug("Download failed : url = $actualUrl\n error=" + error.message)
            StatLogger.logEvent("BRIDANO_JSON_ERROR")
        }

        override fun invoke(actualUrl: String, error: NetException) = reportDownloadFailure(actualUrl, error)
    }

    class BridaNoTemplateDownloader(private val task: BridaNoTemplateUpdateTask) {

        fun downloadTemplate(info: HKTemplateInfo) {
            if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 4163, arrayOf(HKTemplateInfo::class.java), Void.TYPE).isSupported) return
            // Each download gets fresh callback instances that carry this template's info, so its
            // result can be matched back to its URL.
            TemplateDownloader().download(info.address, info.updateId, TemplateFileSavedCallback(task, info), TemplateDownloadErrorCallback(task, info))
        }

        class TemplateFileSavedCallback(val task: BridaNoTemplateUpdateTask, val info: HKTemplateInfo) : (String, Boolean) -> Unit {

            fun notifyFileSaved(filePath: String, downloaded: Boolean) {
                // The Boolean is passed to the patch proxy as a byte, 1 for true and 0 for false.
                if (PatchProxy.proxy(arrayOf(filePath, (if (downloaded) 1 else 0).toByte()), this, changeQuickRedirect, false, 4165, arrayOf(String::class.java, Boolean::class.java), Void.TYPE).isSupported) return
                // The key comes from getActualUrl(address, updateId), the same call the error path
                // uses, so success and failure for one template report the same URL.
                task.successCallback.invoke(getActualUrl(info.address, info.updateId), filePath)
            }

            override fun invoke(filePath: String, downloaded: Boolean) = notifyFileSaved(filePath, downloaded)

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        class TemplateDownloadErrorCallback(val task: BridaNoTemplateUpdateTask, val info: HKTemplateInfo) : (NetException)->Unit {

            fun notifyDownloadFailure(netError: NetException) {
                if (PatchProxy.proxy(arrayOf(netError), this, changeQuickRedirect, false, 4167, arrayOf(NetException::class.java), Void.TYPE).isSupported) return
                // Rebuilds the same URL as the success path before handing off to the shared error
                // handler.
                task.errorCallback.invoke(getActualUrl(info.address, info.updateId), netError)
            }

            override fun invoke(netError: NetException) = notifyDownloadFailure(netError)

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
