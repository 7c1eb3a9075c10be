/*
 * Serves as a base for helpers that save a file and return a FileSaveResult, with subclasses
 * supplying save and optionally overriding getTempFolder. The default temp folder is hybridTemp
 * under the app cache directory, which is created on demand unless a patch supplies a folder
 * first.
 */
package com.syronix.hybrid.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.router.CacheRecordManager
import com.baidu.homework.base.AppContextHolder
import java.io.File

abstract class AbsFileSaveHelper() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun save(): FileSaveResult

    open fun getTempFolder(): File {

        val result: File
        // An instance patch for this method takes precedence over both the static patch hook and
        // the default path below.
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38684, arrayOf<Class<*>>(), File::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as File
        }

        // A patch for this static entry, under CacheRecordManager's redirect, can supply the folder
        // before the default cache path is used.
        val folderProxyResult = PatchProxy.proxy(arrayOf(), null, CacheRecordManager.changeQuickRedirect, true, 41090, arrayOf<Class<*>>(), File::class.java)
        if (folderProxyResult.isSupported) {
            result = folderProxyResult.result as File
        } else {
            val fileTemp = File(AppContextHolder.getContext().cacheDir, "hybridTemp")
            // The folder and any missing parents are created only when the folder is absent, so
            // repeated calls reuse the same directory.
            if (!fileTemp.exists()) fileTemp.mkdirs()
            result = fileTemp
        }
        return result
    }
}
