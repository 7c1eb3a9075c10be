package com.syronix.utils

import com.baidu.homework.common.utils.FileBytesUtils
import java.io.File
import java.io.InputStream

class TarFileSaveHelper(private val saveFile : File, private val inputStream: InputStream, private val hash : String) : AbsFileSaveHelper() {

    override fun save(): FileSaveResult {
        // The stream goes to a ".tmp" file in the temp folder first, so saveFile is only replaced
        // after the check below passes.
        val file = File("${getTempFolder()}${File.separator}${saveFile.name}.tmp")
        if (file.exists()) {
            file.delete()
        }
        CacheFileUtil.writeStreamToFile(file, inputStream)
        if (!file.exists()) {
            return FileSaveResult(false, "file not exist")
        }
        // The hash only has to be a prefix of the md5: a hash "ab12" accepts any md5 that starts
        // with "ab12".
        val md5 = FileBytesUtils.getFileMd5(file)
        // The file is only kept when its md5 could be computed and matches the hash
        if (md5 == null || !md5.startsWith(hash)) {
            FileBytesUtils.deleteFile(file)
            return FileSaveResult(false, "md5 error")
        }
        // The old saveFile is deleted first because File.renameTo can fail when the target already
        // exists.
        if (saveFile.exists()) {
            FileBytesUtils.deleteFile(saveFile)
        }
        // If the rename fails, the checked temp file stays in the temp folder.
        if (!file.renameTo(saveFile))
            return FileSaveResult(false, "rename error")
        return FileSaveResult(true, "")
    }
}
