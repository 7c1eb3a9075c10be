/*
 * Builds a destination File in a managed directory, named from an optional prefix, a file name and
 * an extension, and deletes any file already at that path. Any exception is printed and yields
 * null.
 */
package com.baidu.homework.activity.util

import com.baidu.homework.common.utils.DirectoryManager
import java.io.File

object FileUtils {
    @JvmStatic
    fun createDestFile(dir: DirectoryManager.DirectoryType, prefix: String = "示例应用", fileName: String, fileType: String = "pdf"): File? {
        try {
            val filePathDir = DirectoryManager.getDirectory(dir)
            // An empty prefix drops the dash, so prefix "" with fileName "a" and type "pdf" gives
            // "a.pdf", while prefix "x" gives "x-a.pdf".
            val realFileName = "${if (prefix.isNotEmpty()) "$prefix-" else ""}${fileName}"
            val prepareDestFile = File(filePathDir, "${realFileName}.${fileType}")
            if (prepareDestFile.exists())
                prepareDestFile.delete()
            return prepareDestFile
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
