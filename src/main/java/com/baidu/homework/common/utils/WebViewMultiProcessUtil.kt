/*
 * On Android P and later, checks the WebView data-directory lock files that belong to the current
 * process. fixWebView picks the paths: the main process uses the default directory plus a
 * process-suffixed one, and other processes first set their own data-directory suffix. Each path
 * goes to tryLockOrRecreateFile, which probes it with a non-blocking lock and deletes and
 * recreates the file when the lock is held or the probe throws. Errors are printed, not thrown.
 */
package com.baidu.homework.common.utils

import android.annotation.TargetApi
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.baidu.homework.base.BaseApplication
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock

object WebViewMultiProcessUtil {
    private const val WEBVIEW_DIR = "/app_webview"
    private const val HWS_WEBVIEW_DIR = "/app_hws_webview"
    private const val LOCK_FILE = "/webview_data.lock"

    /**
     * Creates the file only when the caller reports a successful delete and the file is now
     * absent. A false result from createNewFile is ignored.
     */
    private fun createFile(file: File, deleted: Boolean){
        try {
            if (deleted && !file.exists()){
                file.createNewFile()
            }
        }catch (t: Throwable){
            t.printStackTrace()
        }
    }

    @TargetApi(28)
    private fun tryLockOrRecreateFile(path: String) {
        var lock: FileLock? = null
        val file = try{
            File(path)
        }catch (t: Exception){
            null
        }
        // A lock file that does not exist is left alone; only existing files are probed.
        if (file == null || file.exists().not()){
            return
        }
        var randomAccessFile: RandomAccessFile? = null
        var channel:FileChannel? = null
        try {
            randomAccessFile = RandomAccessFile(file, "rw")
            channel = randomAccessFile.channel
            // tryLock returns null when another process holds the lock, and throws on an overlap
            // within this process, which the catch handles. A free lock is released at once
            // because this is only a probe.
            lock = channel?.tryLock()
            if (lock != null) {
                lock.close()
            } else{
                // delete's result is passed along, so a failed delete skips recreating the file.
                createFile(file, file.delete())
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            createFile(file, file.exists() && file.delete())
        } finally {
            // These closes run on every path, including after a recreate or an exception.
            IoUtils.closeQuietly(channel)
            IoUtils.closeQuietly(randomAccessFile)
        }
    }

    fun fixWebView() {
        try {
            // WebView.setDataDirectorySuffix exists only from API 28, so nothing is done on
            // earlier versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return
            }
            // LinkedHashSet drops duplicate paths and keeps insertion order for the probes below.
            val lockFiles = LinkedHashSet<String>()
            val appDir = BaseApplication.getApplication().dataDir.absolutePath
            var process = ProcessUtils.getCurrentProcessName(BaseApplication.getApplication())

            if (ProcessUtils.isMainProcess(BaseApplication.getApplication())) {
                // For example, dataDir "/data/user/0/com.x" with process "com.x" gives
                // ".../app_webview/webview_data.lock" and
                // ".../app_webview_com.x/webview_data.lock".
                lockFiles.add(appDir + WEBVIEW_DIR + LOCK_FILE)
                if (process.isEmpty()) {
                    process = BaseApplication.getApplication().packageName
                }
                lockFiles.add("$appDir${WEBVIEW_DIR}_$process$LOCK_FILE")
                if (DeviceUtils.isHuawei()) {
                    lockFiles.add("$appDir$HWS_WEBVIEW_DIR$LOCK_FILE")
                    lockFiles.add("$appDir${HWS_WEBVIEW_DIR}_$process$LOCK_FILE")
                }
            } else {
                if (process.isEmpty()) {
                    // Another process without a known name uses the package name plus its pid, so
                    // the suffix is unique to the running process.
                    process = BaseApplication.getApplication().packageName + Process.myPid()
                }
                // Android requires this call before any WebView is created in the process. It
                // moves this process's WebView data to app_webview_<suffix>, which is the path
                // added next.
                WebView.setDataDirectorySuffix(process)
                lockFiles.add("$appDir${WEBVIEW_DIR}_$process$LOCK_FILE")
                if (DeviceUtils.isHuawei()) {
                    lockFiles.add("$appDir${HWS_WEBVIEW_DIR}_$process$LOCK_FILE")
                }
            }
            for (path in lockFiles) {
                tryLockOrRecreateFile(path)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            if (BaseApplication.isQaOrDebug()) {
                val message = "exception:$t"
            }
        }
    }
}
