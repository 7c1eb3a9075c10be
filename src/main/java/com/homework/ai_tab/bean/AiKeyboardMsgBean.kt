/*
 * Serializable data class with a grade type, text, hint, a max length defaulting to -1 and a
 * window name; equals, hashCode and copy are generated from these five fields.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

data class AiKeyboardMsgBean(
    var gradeType: Int = 0,
    var text: String? = "",
    var hint: String? = "",
    var maxLength: Int = -1,
    var windowName: String? = ""
) : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
