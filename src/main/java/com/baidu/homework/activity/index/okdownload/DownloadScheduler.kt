/*
 * Downloads the apks named in AppDownload entries into <cacheDir>/okdownload/<apk>/ as a
 * Wi-Fi-only okdownload DownloadContext. scheduleDownloads waits 3000 ms, and then
 * DownloadFilterTask prunes stale files and drops versions already cached in work(). Its post()
 * then binds one task per remaining entry to the shared holder, builds the context, registers the
 * network check and starts the queue. Each task writes <version>_tmp and is tagged with apk (1),
 * version (2) and url (3); renameToApk turns that file into <version>.apk. When the queue ends,
 * the tasks held in listener.tasks are rebound with one connection each, and this happens only
 * once.
 */
package com.baidu.homework.activity.index.okdownload

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.baidu.homework.activity.article.video.helper.NetManager
import com.baidu.homework.activity.index.AppDynamicConfig
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.async.AsyncRunner
import com.baidu.homework.common.async.Task
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.kotlin.listener.createDownloadContextListener
import java.io.File
import java.util.ArrayList
import android.webkit.URLUtil

class DownloadScheduler(val context: Context) {
    /**
     * This is the root folder, and every target is checked to lie below it.
     */
    private var cachePath: String = BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "okdownload"
    private val listener = DownloadQueueController()
    /**
     * Wi-Fi is required for the queue set, and its single committed builder is the holder that
     * every bind goes through.
     */
    private val builder: DownloadContext.QueueSet = DownloadContext.QueueSet()
    private var downloadContextHolder: DownloadContext.Builder? = null
    private var downloadContext: DownloadContext? = null
    /**
     * Once this is set, enqueueTasks never rebuilds the queue again for this scheduler.
     */
    private var queued = false
    private var netManager: NetManager? = null
    /**
     * Once this is set it is never cleared, so enqueueTasks returns early from then on.
     */
    private var netDenied = false

    class DownloadFilterTask(private val downloads: List<AppDynamicConfig.AppDownload>?, private val scheduler: DownloadScheduler) : AsyncRunner.AsyncTaskCallback() {
        override fun work(): List<AppDynamicConfig.AppDownload> {
            return filterMissing()
        }

        override fun post(data: Any) {
            enqueueDownloads(data as List<AppDynamicConfig.AppDownload>)
        }

        // Clears stale files and keeps only the downloads whose apk is not cached yet
        fun filterMissing(): List<AppDynamicConfig.AppDownload> {
            val result = ArrayList<AppDynamicConfig.AppDownload>()

            try {
                if (downloads.isNullOrEmpty()) {
                    return result
                }

                for (it in downloads) {
                    val dstFileName = it.version + ".apk"
                    val tmpFileName = it.version + "_tmp"
                    // Both the final name and the temporary name must resolve directly inside the
                    // apk's folder, otherwise the entry is dropped rather than downloaded.
                    if (!isValidTarget(scheduler, it.apk.toString(), dstFileName)
                            || !isValidTarget(scheduler, it.apk.toString(), tmpFileName)) {
                        continue
                    }
                    val dstDirPath = getCachePath(scheduler) + File.separator + it.apk
                    val dstDir = File(dstDirPath)
                    // For version "5" this keeps 5.apk and 5_tmp and deletes, for example, 4.apk.
                    scheduler.deleteStaleFiles(dstDir, dstFileName, tmpFileName)
                    val dstFile = File(dstDir, dstFileName)
                    // Only a finished .apk counts as cached, so an entry with just a leftover _tmp
                    // file is still returned for download.
                    if (!dstFile.exists()) {
                        result.add(it)
                    }
                }
            } catch (e: Exception) {
            }

            return result
        }

        fun enqueueDownloads(downloads: List<AppDynamicConfig.AppDownload>) {
            if (downloads.isEmpty()) {
                return
            }

            try {
                downloads.forEach {
                    // Only http or https URLs with a valid temporary target are bound.
                    if (URLUtil.isNetworkUrl(it.url)
                            && isValidTarget(scheduler, it.apk.toString(), it.version.toString() + "_tmp")) {
                        val builder = getDownloadContextHolder(scheduler)?.bind(DownloadTask.Builder(it.url,
                                getCachePath(scheduler) + File.separator + it.apk, it.version + "_tmp"))
                        builder?.addTag(1, it.apk)
                        builder?.addTag(2, it.version)
                        builder?.addTag(3, it.url)
                    }
                }

                // build() takes every task bound to the shared holder.
                setDownloadContext(scheduler, getDownloadContextHolder(scheduler)?.build())
                scheduler.checkNetwork()
                startQueueSafely(scheduler)
            } catch (e: IllegalStateException) {
            }
        }

    }

    companion object {
        private fun getCachePath(schedular: DownloadScheduler): String {
            return schedular.cachePath
        }

        // The target directory must lie below the cache folder and the file directly inside it
        private fun isValidTarget(schedular: DownloadScheduler, dirName: String, fileName: String): Boolean {
            return try {
                val base = File(schedular.cachePath).canonicalFile
                // For example, dirName "../x" resolves outside base, and a fileName containing a
                // separator gets a different parent than dir, so both return false.
                val dir = File(schedular.cachePath + File.separator + dirName).canonicalFile
                dir.path.startsWith(base.path + File.separator) && File(dir, fileName).canonicalFile.parentFile == dir
            } catch (e: Exception) {
                false
            }
        }

        private fun startQueueSafely(schedular: DownloadScheduler) {
            schedular.startQueue()
        }

        private fun stopQueueSafely(schedular: DownloadScheduler) {
            schedular.stopQueue()
        }

        private fun getDownloadContextHolder(schedular: DownloadScheduler): DownloadContext.Builder? {
            return schedular.downloadContextHolder
        }

        private fun setDownloadContext(schedular: DownloadScheduler, downloadContext: DownloadContext?) {
            schedular.downloadContext = downloadContext
        }

        // Results -1 and 2 block further downloading
        private fun onNetworkResult(schedular: DownloadScheduler, result: Int) {
            if (result == -1 || result == 2) {
                schedular.netDenied = true
                stopQueueSafely(schedular)
            }
        }
    }

    init {
        // The provider context is set before any task is built.
        OkDownloadProvider.context = context.applicationContext
        builder.setWifiRequired(true)
        downloadContextHolder = builder.commit()
        // This runs when the whole queue ends: it stops the context and then rebinds the collected
        // tasks.
        downloadContextHolder?.setListener(createDownloadContextListener(null, {
            stopQueueSafely(this)
            enqueueTasks()
        }))
        listener.setController(this)
    }

    /**
     * Null or empty input schedules nothing; otherwise filtering starts after a 3000 ms delay.
     */
    fun scheduleDownloads(downloads: kotlin.collections.List<AppDynamicConfig.AppDownload>?) {
        if (downloads.isNullOrEmpty()) {
            return
        }

        AsyncRunner.postDelayed(object : Task() {
            override fun work() {
                startDownloads(downloads)
            }
        }, 3000)
    }

    fun startDownloads(list: kotlin.collections.List<AppDynamicConfig.AppDownload>?) {
        AsyncRunner.execute(DownloadFilterTask(list, this))
    }

    // A finished task leaves the queue, so a restart does not fetch it again
    fun onTaskCompleted(task: DownloadTask) {
        // toBuilder copies the bound tasks, and the finished one is unbound before the context is
        // rebuilt.
        downloadContext = downloadContext?.toBuilder()?.apply { unbind(task) }?.build()
    }

    fun addTask(task: DownloadTask) {
        downloadContext = downloadContext?.toBuilder()?.bindSetTask(task)?.build()
    }

    private fun startQueue() {
        if (downloadContext != null) {
            val c: DownloadContext? = downloadContext
            if (!c!!.isStarted) {
                // Passing true runs the tasks serially, and start is skipped if the context is
                // already running.
                downloadContext!!.start(listener, true)
            }
        }
    }

    private fun stopQueue() {
        if (downloadContext != null) {
            val c: DownloadContext? = downloadContext

            if (c!!.isStarted) {
                downloadContext!!.stop()
            }
        }
    }

    fun enqueueTasks() {
        if (netDenied) {
            return
        }

        if (queued) {
            return
        }

        val size = listener.tasks.size
        if (size <= 0) {
            return
        }
        // The running context is stopped before its task list is rebuilt.
        stopQueue()

        val taskList = ArrayList<DownloadTask>()
        for (it in listener.tasks) {
            // Each rebound copy is limited to one connection.
            taskList.add(it.toBuilder().setConnectionCount(1).build())
        }
        downloadContext = downloadContext?.toBuilder()?.apply { taskList.forEach { bindSetTask(it) } }?.build()
        // The list is cleared so that the same tasks are not bound a second time.
        listener.tasks.clear()
        startQueue()
        queued = true
    }

    fun deleteStaleFiles(dstDir : File, dstFileName : String, tmpFileName : String) {
        // list() returns null for a missing folder, so nothing happens then, and a failed delete
        // is only logged.
        dstDir.list()?.forEach {
            if (!TextUtils.equals(it, dstFileName) && !TextUtils.equals(it, tmpFileName)) {
                val file = File(dstDir, it)
                if (!file.delete()) {
                    Log.w("QueueController", "delete " + it + " failed!")
                }
            }
        }
    }

    fun renameToApk(tmpFile : File?, dstDirName : String?, dstDirName2 : String?) {
        // Both names go through toString, and the target must pass isValidTarget before the
        // temporary file is renamed to the .apk name that isApkDownloaded looks for.
        if (tmpFile != null && tmpFile.exists()
                && isValidTarget(this, dstDirName.toString(), dstDirName2.toString() + ".apk")) {
            val dstFile = File(cachePath + File.separator + dstDirName, dstDirName2 + ".apk")
            tmpFile.renameTo(dstFile)
        }
    }

    fun checkNetwork() {
        // Registration happens at most once per scheduler, and context must be an Activity or the
        // cast throws.
        if (netManager != null) {
            return
        }
        netManager = NetManager()
        netManager?.register(context as Activity, { onNetworkResult(this, it)})
    }

    fun cancelNetworkCheck() {
        stopQueue()
        // netManager stays non-null, so a later checkNetwork call does not register again.
        netManager?.unregister(context as Activity)
    }
}
