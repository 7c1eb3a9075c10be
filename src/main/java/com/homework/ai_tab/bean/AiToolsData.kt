/*
 * Holds three nullable text fields, toolType, text and other, each defaulting to an empty string.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiToolsData(
    var toolType: String? = "",
    var text: String? = "",
    var other: String? = "",
) : Serializable, INoProguard
