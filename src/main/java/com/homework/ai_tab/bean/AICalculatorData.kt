/*
 * Serializable data class with a url, a height and an input string; the strings default to empty
 * and the height to zero.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

data class AICalculatorData(
    var url: String? = "",
    var height: Int = 0,
    var input: String? = ""
) : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
