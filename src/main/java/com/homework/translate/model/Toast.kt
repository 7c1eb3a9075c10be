/*
 * Serializable record of a show flag and three strings named text, cancelBtn and confirmBtn, each
 * string empty by default.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Toast : Serializable, INoProguard {
    /**
     * isShow has a plain setter and starts false; nothing in this class ties it to whether the
     * strings are filled.
     */
    var isShow: Boolean = false
    /**
     * Each String setter passes the new value to PatchProxy.proxy first and returns without
     * assigning when the result is supported, so the previous text stays.
     */
    var text: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32857, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var cancelBtn: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32858, arrayOf(String::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var confirmBtn: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value), this, changeQuickRedirect, false,
                    32859, arrayOf(String::class.java), Void.TYPE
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
