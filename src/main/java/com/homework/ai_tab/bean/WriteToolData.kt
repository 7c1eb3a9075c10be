/*
 * Writing tool record holding a type tag plus nullable type, num and them strings, all defaulting
 * to empty.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class WriteToolData(
        var typeTag: String = "",
        var type: String? = "",
        var num: String? = "",
        var them: String? = ""
) : Serializable, INoProguard
