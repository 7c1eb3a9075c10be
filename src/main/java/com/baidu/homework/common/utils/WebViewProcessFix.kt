/*
 * On Android P and later, gives each non-main process its own WebView data directory suffix and
 * deals with webview_data.lock files under the data directory. It builds the candidate lock paths
 * from the app data directory and the process name, adding extra "hws" paths on Huawei devices. It
 * then tries to lock each existing file: a free lock is released at once, and a held lock leads to
 * deleting the file and creating a new one. setDataDirectorySuffix must run before this process
 * first uses WebView. All failures are caught and only printed or logged.
 */
package com.baidu.homework.common.utils

import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.baidu.homework.base.BaseApplication
import java.io.File
import java.io.RandomAccessFile

object WebViewProcessFix {

    /**
     * 修复android 9.0多进程使用限制
     * 修复多进程下的问题（包括华为hws）
     */
    fun fixWebViewDataDirs() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 分别检查以下路径的锁文件：
                // 1. /data/data/package_name/app_webview/webview_data.lock 所有进程都设置了相同的目录
                // 2. /data/data/package_name/app_webview_process_name/webview_data.lock 所有子进程都设置了唯一的目录
                val lockFilePaths = LinkedHashSet<String>()
                val dataDir: String = BaseApplication.getApplication().dataDir.absolutePath
                var processName =
                    AppIdProvider.getCurrentProcessName(BaseApplication.getApplication())
                if (AppIdProvider.isMainProcess(BaseApplication.getApplication())) {
                    lockFilePaths.add("${dataDir}/app_webview/webview_data.lock")
                    // An empty process name falls back to the package name, so the path becomes
                    // app_webview_<package>.
                    if (processName.isEmpty()) {
                        processName = BaseApplication.getApplication().packageName
                    }
                    lockFilePaths.add("${dataDir}/app_webview_${processName}/webview_data.lock")
                    if (DeviceUtils.isHuawei()) {
                        lockFilePaths.add("${dataDir}/app_hws_webview/webview_data.lock")
                        lockFilePaths.add("${dataDir}/app_hws_webview_${processName}/webview_data.lock")
                    }
                } else {
                    // This fallback appends the pid to the package name, so "com.x" with pid 1234
                    // gives "com.x1234", which keeps directories distinct per process.
                    if (processName.isEmpty()) {
                        processName =
                            BaseApplication.getApplication().packageName + android.os.Process.myPid()
                    }
                    // Android P,非主进程里调用 WebView.setDataDirectorySuffix(processName) 增加后缀
                    WebView.setDataDirectorySuffix(processName)
                    lockFilePaths.add("${dataDir}/app_webview_${processName}/webview_data.lock")
                    if (DeviceUtils.isHuawei()) {
                        lockFilePaths.add("${dataDir}/app_hws_webview_${processName}/webview_data.lock")
                    }
                }
                for (path in lockFilePaths) {
                    deleteLockFile(path)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // The stack trace is always printed; the Log.d line is written only in QA or debug
            // builds.
            if (BaseApplication.isQaOrDebug()) {
                Log.d("WebViewMultiProcessFix", "exception:$e")
            }
        }
    }

    /**
     * A path whose file does not exist is left alone, and no file is created for it.
     */
    private fun deleteLockFile(path: String) {
        var lockFile: File? = null
        try {
            lockFile = File(path)
        } catch (e: Exception) {
        }
        if (lockFile == null) {
            //说明文件路径无效
            return
        }
        // 能获取到锁说明没有进程占用该锁文件，释放锁后直接返回
        if (lockFile.exists()) {
            var fos: RandomAccessFile? = null
            try {
                fos = RandomAccessFile(lockFile, "rw")
                // tryLock returns null when another process holds the lock. If this JVM already
                // holds an overlapping lock, tryLock throws instead, and the catch below handles
                // it.
                val lock = fos.channel.tryLock()
                if (lock != null) {
                    // Closing the lock releases it straight away, and the file itself is kept.
                    lock.close()
                } else {
                    //能走到这里基本说明存在进程在占用旧路径的文件，因此删除旧文件后重新创建
                    createLockFileIfNeeded(lockFile, lockFile.delete())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // After an exception, the file is deleted if it is present, and it is recreated
                // only when that delete succeeded.
                createLockFileIfNeeded(lockFile, if (lockFile.exists()) lockFile.delete() else false)
            } finally {
                try {
                    // Closing the RandomAccessFile also closes the channel used for tryLock.
                    fos?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * isNeed carries the delete result, so createNewFile runs only after a successful delete, and
     * only if nothing has already recreated the file.
     */
    private fun createLockFileIfNeeded(lockFile: File, isNeed: Boolean) {
        try {
            if (isNeed && !lockFile.exists()) {
                lockFile.createNewFile()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
