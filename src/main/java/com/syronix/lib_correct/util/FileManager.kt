/*
 * Builds File objects in the app's TMP directory and turns a file into a content Uri through a
 * FileProvider. The provider's authority is the activity's package name plus ".fileprovider". Each
 * method first passes its arguments to PatchProxy.proxy, and returns that result instead of
 * running its own body when the result is marked supported.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.net.Uri
import androidx.core.content.FileProvider
import com.baidu.homework.common.utils.DirectoryManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

object FileManager {

    /**
     * Passed to every PatchProxy.proxy call in this object.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 创建临时文件，可指定文件名
     * @param name 文件名，如"temp_photo.jpg"
     * @return 临时文件File对象
     */
    fun createTempFile(name: String?): File {
        // 使用固定的临时文件名，或者带时间戳的文件名
        val result = PatchProxy.proxy(arrayOf<Any?>(name), this, FileManager.changeQuickRedirect, false, 32598, arrayOf<Class<*>>(String::class.java), File::class.java)
        if (result.isSupported) {
            return result.result as File
        }
        // A null or empty name falls back to "temp_" followed by System.currentTimeMillis(). Only
        // the File path is built; nothing is created on disk.
        val tempFileName =
                if (name.isNullOrEmpty()) "temp_" + System.currentTimeMillis() else name
        return File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), tempFileName)
    }

    fun getUriFromFile(activity: Activity?, file: File): Uri? {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, file), this, FileManager.changeQuickRedirect, false, 32597, arrayOf<Class<*>>(Activity::class.java, File::class.java), Uri::class.java)
        return if (result.isSupported) {
            result.result as Uri?
        } else activity?.let {
            FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                file
            )
        }
    }

}
