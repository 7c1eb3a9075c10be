/*
 * Serializable wrapper around a list of BlockListIem entries, defaulting to an empty ArrayList.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Block : Serializable, INoProguard {
    var ret_array: List<BlockListIem> = ArrayList()
        set(value) {
            // MutableList::class.java resolves to java.util.List, which is the JVM parameter type
            // of this setter; a supported PatchProxy result skips the assignment.
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32827,
                    arrayOf(MutableList::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
