/*
 * Serializable pair of a url string and an imageData string, both empty by default.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class TransImage : Serializable, INoProguard {
    /**
     * Both setters call PatchProxy.proxy with the new value and the String class, and assign the
     * field only when the result is not supported. Construction sets the defaults directly on the
     * backing fields without calling the setters.
     */
    var url: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32860, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var imageData: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32861, arrayOf(String::class.java), Void.TYPE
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
