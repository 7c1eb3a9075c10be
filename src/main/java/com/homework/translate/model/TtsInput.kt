/*
 * Serializable data class carrying one text value, nullable but defaulting to an empty string, and
 * compared by value through the generated equals.
 */
package com.homework.translate.model

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class TtsInput(
    val text: String? = ""
) : INoProguard, Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
