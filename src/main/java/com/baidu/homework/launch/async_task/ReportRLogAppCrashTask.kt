/*
 * Reads the crash records this process saved to a file, logs each through AppEventLogger tagged by
 * its age, then deletes the file.
 */
package com.baidu.homework.launch.async_task

import android.text.TextUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.ProcessUtils
import com.homework.launchmanager.task.Task
import com.syronix.rlog.logger.AppErrorEvent
import com.syronix.rlog.logger.AppEventLogger
import com.dradenor.gson.GsonUtils
import lib.common.io.file.FileHelper
import java.io.File

/**
 * 上次的crash信息记录在本地文件中
 * 异步线程，然后读出来上报，然后删除
 */
class ReportRLogAppCrashTask : Task("ReportRLogAppCrashTask") {

    /**
     * 上次启动crash通过rlog上报，装载crash信息中的rlog对象，发送RLOG
     */
    private fun reportRLogAppCrashWarning() {
        // The file is the current process name plus ".crash" inside filesDir, so each process
        // reads and deletes only its own records.
        val file = File(BaseApplication.getApplication().filesDir, ProcessUtils.getProcessName(BaseApplication.getApplication()) + ".crash")
        val text = FileHelper.read(file.absolutePath)

        if (!TextUtils.isEmpty(text)) {
            val values = text.split("\n").toTypedArray()
            for (value in values) {
                if (!TextUtils.isEmpty(value)) {
                    var event: AppErrorEvent? = null
                    try {
                        // Records are one JSON object per line. A line that fails to parse leaves
                        // event null and is dropped without stopping the other lines.
                        event = GsonUtils.fromJsonSafe(value, AppErrorEvent::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (event != null) {
                        // Both times are in milliseconds, and the window is 30*60*1000 =
                        // 1,800,000. A crash 20 minutes old is sent immediately and tagged
                        // "-ontime". One 40 minutes old is tagged "-overtime" and logged normally.
                        if (System.currentTimeMillis() - event.time < 30 * 60 * 1000) {
                            // 30分钟内的crash立即上报
                            event.sendImmediately(true)
                            event.ext2 = ProcessUtils.getProcessName(BaseApplication.getApplication()) + "-ontime"
                        } else {
                            event.ext2 = ProcessUtils.getProcessName(BaseApplication.getApplication()) + "-overtime"
                        }
                        AppEventLogger.log(event)
                    }
                }
            }
        }
        // delete crash just upload once
        if (file.exists()) {
            // Deletion also runs when the text was empty or lines failed to parse, so bad records
            // are not read again.
            FileHelper.delete(file.absolutePath)
        }
    }

    override fun run() {
        reportRLogAppCrashWarning()
    }
}
