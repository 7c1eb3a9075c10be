/*
 * Serializable holder for the WordsArrayItem list that TranslateBean.words points to; the list
 * starts as an empty ArrayList, so callers can append to it directly.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class Words : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A supported PatchProxy result skips the assignment and keeps the current list.
     */
    var ret_array: MutableList<WordsArrayItem> = ArrayList()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 32894, arrayOf(List::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
