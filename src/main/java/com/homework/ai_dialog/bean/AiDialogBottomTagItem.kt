/*
 * Holds one bottom tag of the AI dialog (type, tag id, name, icon and click URL) as a serializable
 * bean whose string fields default to empty, never null. Each string setter first asks PatchProxy
 * whether a replacement is installed for it, and stores the value only when none is reported. The
 * shared static changeQuickRedirect therefore decides the path of every string assignment.
 */
package com.homework.ai_dialog.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class AiDialogBottomTagItem : Serializable, INoProguard {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**类型*/
    var type: Long = 0

    /**标签唯一Id*/
    var tagId: String = ""
        set(value) {
            // When isSupported is true the replacement has handled the call and field is left
            // untouched; for example, assigning tagId = "x" while a replacement is active stores
            // nothing here.
            if (!PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    26104,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    /**名称*/
    var name: String = ""
        set(value) {
            if (!PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    26105,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    /**icon图标地址*/
    var icon: String = ""
        set(value) {
            if (!PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    26106,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    /**点击跳转地址*/
    var url: String = ""
        set(value) {
            if (!PatchProxy.proxy(
                    arrayOf(value),
                    this,
                    changeQuickRedirect,
                    false,
                    26107,
                    arrayOf(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

}
