/*
 * Supplies default CDN switching settings: switching off, a 1% report rate, no range support, an
 * empty API URL, the app id as key, and a three-day validity window. The disk path for backup host
 * rules is built from the current process name. That name is looked up through a chain of
 * fallbacks and cached in ProcessNameUtils.processName for later calls.
 */
package com.dradenor.net.cdn.config

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.dradenor.infra.commoncore.InitApplication
import com.baidu.homework.common.utils.CloseUtils
import com.baidu.homework.common.utils.ProcessNameUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader

open class DefaultCDNConfig : ICDNConfig {

    override fun enable(): Boolean {
        return false
    }

    override fun reportRate(key: String?): Float {
        return 0.01f
    }

    override fun supportRange(): Boolean {
        return false
    }

    override fun diskBackHostRulesPath(): String {
        // Without an initialized application, the path is an empty string.
        val application = InitApplication.getApplication() ?: return ""
        val rootDir = application.filesDir
        // 获取并缓存当前进程名
        if (TextUtils.isEmpty(ProcessNameUtils.processName)) {
            var name: String? = ""
            // Application.getProcessName exists only from API 28, so older devices start with the
            // reflection step.
            var processName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                null
            }
            if (TextUtils.isEmpty(processName)) {
                processName = try {
                    // Second source is ActivityThread.currentProcessName through reflection.
                    // initialize=false loads the class without running its static initializers,
                    // and any failure falls through as null.
                    val method = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        Application::class.java.classLoader
                    ).getDeclaredMethod("currentProcessName")
                    method.isAccessible = true
                    val value = method.invoke(null)
                    if (value is String) value else null
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                if (TextUtils.isEmpty(processName)) {
                    val pid = android.os.Process.myPid()
                    processName = try {
                        // Third source is this pid's command line, whose arguments are
                        // NUL-separated. NULs become spaces and the ends are trimmed; a null first
                        // line throws inside the try and also yields null.
                        val path = "/proc/$pid/cmdline"
                        val reader = FileReader(path)
                        BufferedReader(reader).use {
                            it.readLine().replace('\u0000', ' ').trim()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    if (TextUtils.isEmpty(processName)) {
                        var cmdline: String? = null
                        var stream: FileInputStream? = null
                        try {
                            stream = FileInputStream("/proc/self/cmdline")
                            val buffer = ByteArray(128)
                            var length = 0
                            while (true) {
                                val read = stream.read()
                                // The last source copies bytes until end of stream (-1), any byte
                                // up to 32 such as NUL or space, or 128 bytes. Only the first
                                // argument survives.
                                if (read <= 32 || length >= 128) {
                                    break
                                }
                                buffer[length] = read.toByte()
                                length++
                            }
                            if (length > 0) {
                                cmdline = String(buffer, 0, length)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        } finally {
                            CloseUtils.closeQuietly(stream)
                        }
                        if (!TextUtils.isEmpty(cmdline)) {
                            name = cmdline
                        }
                    } else {
                        name = processName
                    }
                } else {
                    name = processName
                }
            } else {
                name = processName
            }
            ProcessNameUtils.processName = name
        }
        // Example: a process named app:remote gets app:remote_cdn_back_host_rules.json under
        // filesDir, so each process name maps to its own file.
        return File(
            rootDir,
            "${ProcessNameUtils.processName}_cdn_back_host_rules.json"
        ).absolutePath
    }

    override fun apiUrl(): String {
        return ""
    }

    override fun appKey(): String? {
        return InitApplication.getAppId()
    }

    override fun dataValidateTime(): Long? {
        // 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms. The Long last factor makes the result a Long.
        return 1000 * 60 * 60 * 24 * 3L
    }
}
