/*
 * Builds the path <cacheDir>/okdownload/<appPackage>/<appVersion>.apk in order to report whether
 * that apk is present and to pass it to SystemUtils.installApk.
 */
package com.baidu.homework.activity.index.okdownload

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.SystemUtils
import java.io.File
import kotlin.jvm.JvmStatic

object DownloadCache {
    @JvmStatic
    fun isApkDownloaded(appPackage : String, appVersion : String) : Boolean {
        // Package "a.b" with version "3" gives <cacheDir>/okdownload/a.b/3.apk, the same folder
        // and name that DownloadScheduler checks in filterMissing.
        val dstFilePath = BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "okdownload" + File.separator + appPackage
        val dstFile = File(dstFilePath, appVersion + ".apk")
        return dstFile.exists()
    }

    @JvmStatic
    fun openApk(context : Context, appPackage : String, appVersion : String) {
        val dstFilePath = BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "okdownload" + File.separator + appPackage
        val dstFile = File(dstFilePath, appVersion + ".apk")
        // The install runs only when the file exists and also resolves inside the okdownload
        // folder.
        if (dstFile.exists() && isInsideCache(dstFile)) {
            SystemUtils.installApk(context, dstFile)
        }
    }

    private fun isInsideCache(file : File) : Boolean {
        return try {
            val base = File(BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "okdownload").canonicalPath
            // Canonical paths resolve "..", so a package such as "../x" fails the check. The
            // appended separator keeps a sibling folder such as "okdownloadX" from matching, and
            // any exception counts as outside.
            file.canonicalPath.startsWith(base + File.separator)
        } catch (e : Exception) {
            false
        }
    }
}
