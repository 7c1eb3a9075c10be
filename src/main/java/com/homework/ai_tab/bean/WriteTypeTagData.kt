/*
 * Holds a tag's name and key, optional lists of WriteTypeItemData, diwenci strings and
 * showGradeList ints, plus a selection flag, and is Serializable.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class WriteTypeTagData(
    var typeTagName: String = "",
    var typeTag: String = "",
    var types: List<WriteTypeItemData>? = null,
    var diwenci: List<String>? = null,
    var showGradeList: List<Int>? = null,
    var isSelected: Boolean = false
) : Serializable, INoProguard
