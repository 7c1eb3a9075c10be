/*
 * Provides shareable content URIs for files and plain File objects for temporary files in the
 * app's TMP directory.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.net.Uri
import androidx.core.content.FileProvider
import com.baidu.homework.common.utils.DirectoryManager
import java.io.File

object FileUriHelper {

    /**
     * 根据文件生成Uri
     * @param file 文件
     * @return Uri
     */
    fun toShareUri(activity: Activity?, file: File): Uri? {
        // Without an activity there is no context for FileProvider, so null is returned.
        if (activity == null) {
            return null
        }

        // The authority is the package name plus ".fileprovider" and has to match the provider
        // declared in the manifest; FileProvider rejects files outside its configured paths.
        return FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider",
            file
        )
    }

    /**
     * 生成临时文件
     * @param prefix 文件名，为空时使用 temp_ 加时间戳
     * @return 临时文件
     */
    fun createTempFile(prefix: String?): File {
        // A non-empty prefix is used as the whole file name, with no timestamp or extension added.
        val fileName = if (prefix.isNullOrEmpty()) "temp_${System.currentTimeMillis()}" else prefix
        // Only a File reference is built here; nothing is created on disk.
        return File(
            DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP),
            fileName
        )
    }
}
