/*
 * Downloads a list of APKs one after another through an okdownload DownloadContext. Each file goes
 * to cacheDir/okdownload/<apk>/<version>_tmp and is renamed to <version>.apk when done. initTasks
 * schedules setTasks after a delay. setTasks works in the background to drop stale files and skip
 * finished APKs, then on post binds the tasks, builds the context, watches the network and starts
 * the queue. The shared builder, downloadContext and the listener's retryTaskList carry state
 * between calls. When the queue ends, failed tasks get one more run.
 */
package com.baidu.homework.activity.index.okdownload

import android.app.Activity
import android.content.Context
import android.webkit.URLUtil
import com.baidu.homework.activity.article.video.helper.NetManager
import com.baidu.homework.activity.index.AppDynamicConfig
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.kotlin.listener.createDownloadContextListener
import java.io.File

/**
 * context must be an Activity if addNetStatusListener or onDestroy is used, since both cast it.
 */
class OkDownloadQueueController(val context: Context) {
    /**
     * Set after the first retry round and never reset, so failed tasks get at most one extra
     * attempt per controller.
     */
    private var isRetry = false
    private val queueDirPath = BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "okdownload"
    /**
     * Set when the network callback reports -1 or 2 and never reset; after that retry does
     * nothing.
     */
    private var isNetStop = false
    var mNetManager: NetManager? = null
    private val listener: OKDownloadQueueListener = OKDownloadQueueListener()
    private var downloadContext: DownloadContext? = null
    private val set = DownloadContext.QueueSet()
    private var builder: DownloadContext.Builder? = null

    init {
        OkDownloadProvider.context = context.applicationContext
        // The wifi requirement applies to every task bound through this builder.
        set.setWifiRequired(java.lang.Boolean.TRUE)
        builder = set.commit()
        // The trailing lambda runs when the whole queue ends. stop does nothing if the context is
        // no longer started, and retry then re-queues the failed tasks.
        builder?.setListener(createDownloadContextListener {
            this.stop()
            this.retry()
        })
        this.listener.setQueueController(this)
    }


    private fun start() {
        // Acts only when a context exists and is not running. The true argument runs the tasks
        // serially.
        if (downloadContext?.isStarted == false) {
            downloadContext?.start(listener, true)
        }
    }

    private fun stop() {
        if (downloadContext?.isStarted == true) {
            downloadContext?.stop()
        }
    }

    fun addNetStatusListener() {
        // Registers at most once per controller.
        if (mNetManager != null) return
        if (mNetManager == null)
            mNetManager = NetManager()
        mNetManager?.register(context as Activity) {
            if (it == -1 || it == 2) {
                isNetStop = true
                stop()
            }
        }
    }


    /**
     * Deletes every entry in the directory except the two names given. For version 3 it keeps
     * 3.apk and 3_tmp. A missing directory makes list return null, so nothing happens.
     */
    fun deleteFiles(file: File, name: String, cache: String) {
        file.list()?.iterator()?.forEach {
            if (it != name && it != cache) {
                val delete = File(file, it).delete()
                if (!delete) {
                    val message = "delete $it failed!"
                }
            }
        }
    }

    /**
     * 下载完成之后，根据其他参数，修改标志文件名字
     */
    fun fileReName(oldFile: File?, appPackage: String?, appVersion: String?) {
        if (oldFile != null && oldFile.exists()) {
            // Builds the path queueDir/<appPackage>/<appVersion>.apk, the same path
            // OkDownloadQueueUtils checks.
            val newFile = File(queueDirPath + File.separator + appPackage, appVersion + FILE_EXTENSION)
            oldFile.renameTo(newFile)
        }
    }

    /**
    删除缓存目录中的脏数据
     */
    fun initTasks(list: List<AppDynamicConfig.AppDownload>?) {
        // A null or empty list schedules nothing.
        if (list == null || list.isEmpty()) return
        // KEY_TASK_DELAY is passed here as the delay before setTasks runs.
        TaskExecutor.postDelayed(object : Task2() {
            override fun work() {
                this@OkDownloadQueueController.setTasks(list)
            }
        }, KEY_TASK_DELAY)
    }


    fun setTasks(list: List<AppDynamicConfig.AppDownload>?) {
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<List<AppDynamicConfig.AppDownload>>() {
            override fun work(): List<AppDynamicConfig.AppDownload> {
                val resultList = mutableListOf<AppDynamicConfig.AppDownload>()
                try {
                    if (list == null || list.isEmpty()) return resultList
                    list.forEach {
                        val endWith = it.version + FILE_EXTENSION
                        val start = it.version + FILE_LOADING
                        val file = File(queueDirPath + File.separator + it.apk)
                        deleteFiles(file, endWith, start)
                        // Entries whose finished .apk already exists are dropped, so only missing
                        // downloads get tasks.
                        if (!File(file, endWith).exists()) {
                            resultList.add(it)
                        }
                    }
                } catch (e: Exception) {
                }
                return resultList
            }

            override fun post(list: List<AppDynamicConfig.AppDownload>) {
                if (list.isEmpty()) return
                try {
                    list.forEach {
                        // Entries without an http or https URL are skipped.
                        if (!URLUtil.isNetworkUrl(it.url)) return@forEach
                        // The task is bound to the shared builder, and the tag keys match what the
                        // listener reads on completion.
                        val task = builder?.bind(DownloadTask.Builder(it.url, queueDirPath + File.separator + it.apk, it.version + FILE_LOADING))
                        task?.addTag(KEY_TASK_PACKAGE, it.apk)
                        task?.addTag(KEY_TASK_VERSION, it.version)
                        task?.addTag(KEY_TASK_URL, it.url)
                    }
                    // Replaces any previous context with one built from the builder's bound tasks.
                    downloadContext = builder?.build()
                    this@OkDownloadQueueController.addNetStatusListener()
                    this@OkDownloadQueueController.start()
                } catch (e: java.lang.IllegalStateException) {

                }
            }
        })
    }

    fun unbind(task: DownloadTask) {
        // Rebuilds the context without the finished task, so a later retry rebuild does not run it
        // again.
        downloadContext = downloadContext?.toBuilder()?.apply { unbind(task) }?.build()
    }

    fun onDestroy() {
        this.stop()
        mNetManager?.unregister(context as Activity?)
    }

    companion object {
        private const val FILE_LOADING = "_tmp"
        const val KEY_TASK_PACKAGE = 1 // 用于存储当前实例的包名
        const val KEY_TASK_VERSION = 2 // 用于存储当前实例的版本
        const val KEY_TASK_URL = 3 // 用于存储当前实例的下载url
        const val KEY_TASK_DELAY = 3000
        const val FILE_EXTENSION = ".apk"
    }

    fun retry() {
        if (isNetStop) return
        if (isRetry) return

        // Returns when no task failed.
        if (listener.retryTaskList.size <= 0) return
        this.stop()
        val list = arrayListOf<DownloadTask>()
        this.listener.retryTaskList.forEach {
            val builder = it.toBuilder()
            // Each failed task is rebuilt with a single connection before it is bound again.
            builder.setConnectionCount(1)
            list.add(builder.build())
        }
        // Binds the rebuilt tasks to the current context's builder. The failed list is then
        // cleared so the same tasks are not bound twice.
        this.downloadContext = this.downloadContext?.toBuilder()?.apply { list.forEach { bindSetTask(it) } }?.build()
        this.listener.retryTaskList.clear()
        this.start()
        isRetry = true
    }
}
