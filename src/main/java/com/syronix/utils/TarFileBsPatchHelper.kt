package com.syronix.utils

import com.baidu.homework.common.utils.FileBytesUtils
import com.dradenor.bspatch.BsPatchUtils
import java.io.File

/**
 * Makes a module's HASH.tar from the tar of the old hash and the downloaded diff patchName
 * (NEWHASH.OLDHASH.diff), both in the module's folder. The result must match hash, as a
 * downloaded tar must; tarName only names the package in the errors.
 */
class TarFileBsPatchHelper(private val moduleName: String, private val patchName: String,
                           private val tarName: String, private val hash: String) : AbsFileSaveHelper() {

    override fun save(): FileSaveResult {
        val moduleDir = CacheFileUtil.getModuleDir(moduleName)
        val patchFile = File(moduleDir, patchName)
        val oldFile = File(moduleDir, CacheFileUtil.getFilterName(patchName) + ".tar")
        if (!patchFile.exists() || !oldFile.exists()) {
            return FileSaveResult(false, "patch $tarName: file not found")
        }
        val temp = File(getTempFolder(), "$hash.tar.tmp")
        if (temp.exists()) {
            temp.delete()
        }
        val code = BsPatchUtils.patch(oldFile.absolutePath, temp.absolutePath, patchFile.absolutePath)
        if (code != 0 || !temp.exists()) {
            temp.delete()
            return FileSaveResult(false, "patch $tarName: bspatch $code")
        }
        val md5 = FileBytesUtils.getFileMd5(temp)
        if (md5 == null || !md5.startsWith(hash)) {
            FileBytesUtils.deleteFile(temp)
            return FileSaveResult(false, "patch $tarName: md5 error")
        }
        val newFile = File(moduleDir, "$hash.tar")
        if (newFile.exists()) {
            FileBytesUtils.deleteFile(newFile)
        }
        if (!temp.renameTo(newFile)) {
            return FileSaveResult(false, "patch $tarName: rename error")
        }
        return FileSaveResult(true, "")
    }
}
