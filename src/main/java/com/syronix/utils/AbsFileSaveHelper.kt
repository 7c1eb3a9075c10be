/*
 * Base class for file-saving helpers. Subclasses implement save, and getTempFolder supplies the
 * folder they write through.
 */
package com.syronix.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.router.CacheRecordManager
import java.io.File

abstract class AbsFileSaveHelper {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun save() : FileSaveResult

    open fun getTempFolder():File {
        // If the patch proxy reports the call as supported, its result is used; otherwise the temp
        // folder from CacheRecordManager is returned.
        val proxy = PatchProxy.proxy(arrayOfNulls<Any?>(0) , this , changeQuickRedirect , false , 34069 ,
                emptyArray<Class<*>>() , File::class.java)
        return if (proxy.isSupported) {
            proxy.result as File
        } else CacheRecordManager.getTempFolder()
    }
}
