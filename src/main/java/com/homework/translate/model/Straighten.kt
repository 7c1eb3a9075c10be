/*
 * Serializable record of a URL string plus Long width and height, starting as empty and 0. Only
 * url's setter consults PatchProxy.proxy, and it skips the write when PatchProxy reports the call
 * as supported.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Straighten : Serializable, INoProguard {
    var url: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32856, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var width: Long = 0
    var height: Long = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
