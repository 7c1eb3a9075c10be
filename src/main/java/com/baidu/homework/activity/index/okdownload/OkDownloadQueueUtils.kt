/*
 * Checks for, and installs, an APK that OkDownloadQueueController has finished. Both methods use
 * the same cacheDir/okdownload/<package>/<version>.apk path that fileReName writes. Both are
 * JvmStatic so Java code can call them. installApk does nothing when the file is missing.
 */
package com.baidu.homework.activity.index.okdownload

import android.content.Context
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.ActivityUtil
import java.io.File

object OkDownloadQueueUtils {

    /**
     * 某个文件是否存在
     */
    @JvmStatic
    fun fileExists(appPackage: String, appVersion: String): Boolean {
        val separator = File.separator
        val file = File(BaseApplication.getApplication().cacheDir.absolutePath + separator + "okdownload" + separator + appPackage, appVersion
                + OkDownloadQueueController.FILE_EXTENSION)
        return file.exists()
    }

    /**
     * 安装apk
     */
    @JvmStatic
    fun installApk(activity: Context, appPackage: String, appVersion: String) {
        val separator = File.separator
        val file = File(BaseApplication.getApplication().cacheDir.absolutePath + separator + "okdownload" + separator + appPackage, appVersion + OkDownloadQueueController.FILE_EXTENSION)
        if (file.exists()) {
            ActivityUtil.installApk(activity, file)
        }
    }

}
