/*
 * Serializable description of one picture: pid, url and imageData strings that all default to
 * empty, plus Long width and height and an Int isEdit.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Picture : Serializable, INoProguard {
    /**
     * Each String setter here asks PatchProxy first and keeps the old value when the call is
     * reported as supported. The defaults are set on the backing field, so construction never goes
     * through the setter.
     */
    var pid: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32836,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var url: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32837,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    var imageData: String = ""
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    32838,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * width, height and isEdit use plain setters that PatchProxy never intercepts, and all three
     * start at 0.
     */
    var width: Long = 0
    var height: Long = 0
    var isEdit: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
