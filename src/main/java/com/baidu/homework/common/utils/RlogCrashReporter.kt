/*
 * Sends the crash events saved in .crash files for the current process through the rlog service
 * and then deletes those files, or deletes them unsent while saving the app version code. The
 * files sit in a rlogCrashReport folder under the app's files directory, and only names starting
 * with this process's name are touched. Each file holds one JSON error event per line. Events
 * younger than 30 minutes go out immediately with -ontime added to ext2, and older ones get
 * -overtime. An AB item can switch reporting off.
 */
package com.baidu.homework.common.utils

import android.text.TextUtils
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.StartUpPrefs
import com.homework.abtest.model.ABItemBean
import com.syronix.rlog.logger.AppDotEvent
import com.syronix.rlog.logger.AppErrorEvent
import com.syronix.rlog.logger.CommonBaseEvent
import com.dradenor.gson.GsonUtils
import com.dradenor.router.ServiceFactory
import abtest.AbTestFacade
import app.filelog.LogFiles
import com.syronix.rlog.api.IRLogService
import com.meituan.robust.ChangeQuickRedirect
import java.io.File

object RlogCrashReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * RlogVersionTask's names for the members below: a crash report that the AB switch closes counts
     * as started (nothing is sent), start sends this process's crash files, reset drops them and
     * saves the version code.
     */
    fun isStarted(): Boolean = isCrashReportClosed()

    fun start() = reportCrashFiles()

    fun reset() = cleanCrashFiles()

    /**
     * Rebuilt on every access and created with mkdirs when absent, so the report and clean paths
     * both see the folder.
     */
    val crashReportDir: File
        get() {
            val file = File(BaseApplication.getApplication().filesDir, "rlogCrashReport")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    /**
     * True only when the AB item crashReportClose exists and its value is exactly "1"; a missing
     * item or any throwable from the lookup yields false, which leaves reporting on.
     */
    fun isCrashReportClosed(): Boolean {
        try {
            val iTemBean: ABItemBean? = AbTestFacade.getItem("crashReportClose")
            if (iTemBean != null) {
                return "1" == iTemBean.getValue()
            }
            return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    fun reportCrashFiles() {
        // listFiles gives null when the folder can't be listed; null or an empty array ends the
        // call with nothing sent.
        val listFiles = crashReportDir.listFiles()
        if (listFiles != null && listFiles.size > 0) {
            for (file in listFiles) {
                val name = file.getName()
                if (!TextUtils.isEmpty(name)) {
                    if (name.endsWith(".crash")) {
                        val processName = ProcessNameUtils.getProcessName(BaseApplication.getApplication())
                        // Case-sensitive prefix test against this process's name, which is looked
                        // up again for each crash file.
                        if (name.startsWith(processName, false)) {
                            val absolutePath = file.getAbsolutePath()
                            val bytes = LogFiles.readBytes(absolutePath)
                            // Unreadable files give null bytes and so empty content, which skips
                            // parsing but still reaches the delete below.
                            val content = if (bytes != null) String(bytes) else ""
                            if (!TextUtils.isEmpty(content)) {
                                // one serialized event per line
                                val lines = content.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (line in lines) {
                                    if (!TextUtils.isEmpty(line)) {
                                        var appErrorEvent: AppErrorEvent? = null
                                        try {
                                            // A line that fails to parse, whether by exception or
                                            // by a null result, is skipped and the rest of the
                                            // file is still processed.
                                            appErrorEvent = GsonUtils.fromJsonSafe(line, AppErrorEvent::class.java)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (appErrorEvent != null) {
                                            // 1800000 ms is 30 minutes. An event stamped 10
                                            // minutes ago is flagged to send immediately and ext2
                                            // "crash" becomes "crash-ontime"; one from an hour ago
                                            // becomes "crash-overtime" and is sent without that
                                            // flag.
                                            if (System.currentTimeMillis() - appErrorEvent.getTime() < 1800000) {
                                                appErrorEvent.sendImmediately(true)
                                                appErrorEvent.setExt2(appErrorEvent.getExt2() + "-ontime")
                                            } else {
                                                appErrorEvent.setExt2(appErrorEvent.getExt2() + "-overtime")
                                            }
                                            sendEvent(appErrorEvent)
                                        }
                                    }
                                }
                            }
                            // The file is removed after one pass, whether or not any line parsed
                            // or was sent.
                            if (file.exists()) {
                                LogFiles.deleteFile(file.getAbsolutePath())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no IRLogService is registered; exceptions from the lookup or the send are
     * printed and swallowed.
     */
    fun sendEvent(commonBaseEvent: CommonBaseEvent?) {
        try {
            val eventService: IRLogService? = ServiceFactory.getService(IRLogService::class.java)
            if (eventService != null) {
                eventService.send(commonBaseEvent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same file selection as reportCrashFiles, but deletes the matching files without
     * reading them.
     */
    fun cleanCrashFiles() {
        val listFiles = crashReportDir.listFiles()
        if (listFiles != null && listFiles.size > 0) {
            var i: Int = 0
            val length = listFiles.size
            while (i < length) {
                val file = listFiles[i]
                val name = file.getName()
                if (!TextUtils.isEmpty(name)) {
                    if (name.endsWith(".crash")) {
                        val processName = ProcessNameUtils.getProcessName(BaseApplication.getApplication())
                        if (name.startsWith(processName, false) && file.exists()) {
                            LogFiles.deleteFile(file.getAbsolutePath())
                        }
                    }
                }
                i++
            }
        }
        // Reached even when the folder is empty or can't be listed, so the version code is saved
        // in those cases too.
        StartUpPrefs.INSTANCE.putInt("version_code_for_rlog", AppContext.getVersionCode())
    }

    /**
     * Builds a "hotfix" dot event. errorCode is always set, while an empty errReason, extra1 or
     * extra2 leaves its field unset.
     */
    fun reportHotfixEvent(errorCode: Int, errReason: String = "", extra1: String, extra2: String = "") {
        val commonBaseEvent: CommonBaseEvent = AppDotEvent("hotfix")
        if (!TextUtils.isEmpty(errReason)) {
            commonBaseEvent.setErrorReason(errReason)
        }
        commonBaseEvent.setErrorCode(errorCode)
        if (!TextUtils.isEmpty(extra1)) {
            commonBaseEvent.setExt1(extra1)
        }
        if (!TextUtils.isEmpty(extra2)) {
            commonBaseEvent.setExt2(extra2)
        }
        sendEvent(commonBaseEvent)
    }
}
