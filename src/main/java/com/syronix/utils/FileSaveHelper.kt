/*
 * Saves a stream to a target file by writing it to a .tmp file in the inherited temp folder, then
 * renaming that file over the target, and reports the outcome as a FileSaveResult. A supported
 * patch proxy result replaces the whole body.
 */
package com.syronix.utils

import com.baidu.homework.common.utils.FileBytesUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.InputStream

class FileSaveHelper(private val saveFile:File , private val inputStream:InputStream) :
        AbsFileSaveHelper() {
    override fun save() : FileSaveResult {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any?>(0) , this , changeQuickRedirect , false , 34108 ,
                emptyArray<Class<*>>() , FileSaveResult::class.java)
        return if (proxy.isSupported) {
            proxy.result as FileSaveResult
        } else {
            // For a target named data.bin the temp file is data.bin.tmp, and any leftover file
            // with that name is removed first.
            val tempFile = File(getTempFolder().toString() + File.separator + saveFile.name + ".tmp")
            if (tempFile.exists()) {
                tempFile.delete()
            }
            CacheFileUtil.writeStreamToFile(tempFile , inputStream)
            if (!tempFile.exists()) {
                return FileSaveResult(false , "file not exist")
            } else {
                // The old target is removed so that the rename can take its name.
                if (saveFile.exists()) {
                    FileBytesUtils.deleteFile(saveFile)
                }
                return if (!tempFile.renameTo(saveFile)) {
                    FileSaveResult(false , "rename error")
                } else {
                    FileSaveResult(true , "")
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
