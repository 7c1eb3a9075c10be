/*
 * Replays crash events saved from an earlier run, then removes their file. The file sits in
 * filesDir and is named after the app id with a .crash suffix. Each non-empty line is parsed as
 * one JSON AppErrorEvent, tagged by age and handed to AppEventLogger.
 */
package com.baidu.homework.launchtasks

import android.text.TextUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.AppIdProvider
import com.homework.launchmanager.task.Task
import com.syronix.rlog.logger.AppErrorEvent
import com.syronix.rlog.logger.AppEventLogger
import com.syronix.rlog.utils.LogFileUtils
import com.dradenor.gson.GsonUtils
import java.io.File

/**
 * @description: 上传rlogAppCrash日志
 */
class ReportRLogAppCrashTask : Task("ReportRLogAppCrashTask") {

    override fun run() {
        reportCrashLogs()
    }

    private fun reportCrashLogs() {
        val file = File(BaseApplication.getApplication().filesDir, AppIdProvider.getAppId(
            BaseApplication.getApplication()) + ".crash")
        val logs = LogFileUtils.readText(file.absolutePath)
        if (!TextUtils.isEmpty(logs)) {
            // Events are newline-separated; blank entries, such as the one after a trailing
            // newline, are skipped below.
            val arr: Array<String> = logs.split("\n").toTypedArray()
            for (log in arr) {
                if (TextUtils.isEmpty(log)) {
                    continue
                }
                var appErrorEvent: AppErrorEvent? = null
                try {
                    // Parse failures are caught and printed, leaving the event null so that line
                    // is dropped.
                    appErrorEvent = GsonUtils.fromJsonSafe(log, AppErrorEvent::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (appErrorEvent != null) {
                    val logTime = appErrorEvent.time
                    // Events under 30 minutes old (30 * 60 * 1000 = 1,800,000 ms) are flagged to
                    // send immediately and tagged appId plus -ontime; older ones get -overtime and
                    // are logged without that flag.
                    if (System.currentTimeMillis() - logTime < 30 * 60 * 1000) {
                        appErrorEvent.sendImmediately(true)
                        appErrorEvent.ext2 = AppIdProvider.getAppId(BaseApplication.getApplication()) + "-ontime"
                    } else {
                        appErrorEvent.ext2 = AppIdProvider.getAppId(BaseApplication.getApplication()) + "-overtime"
                    }
                    AppEventLogger.log(appErrorEvent)
                }
            }
        }
        // The file is deleted whether or not it held valid lines, so the next launch does not read
        // the same entries again.
        if (file.exists()) {
            LogFileUtils.delete(file.absolutePath)
        }
    }
}
