/*
 * Serializable pair of a flag and a name string. isParser has a plain setter, while parserName
 * starts empty and is assigned only when PatchProxy.proxy does not report the call as supported.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Parser : Serializable, INoProguard {
    var isParser = false
    var parserName: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32835, arrayOf(String::class.java), Void.TYPE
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
