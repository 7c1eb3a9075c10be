/*
 * Serializable wrapper holding a list of SentionListItm entries, which is an empty ArrayList by
 * default.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Sention : Serializable, INoProguard {
    var ret_array: List<SentionListItm> = ArrayList()
        set(value) {
            // MutableList::class.java is java.util.List, the setter's JVM parameter type; a
            // supported PatchProxy result leaves the old list in place.
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32851, arrayOf(MutableList::class.java), Void.TYPE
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
