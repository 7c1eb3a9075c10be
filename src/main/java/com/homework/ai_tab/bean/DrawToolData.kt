/*
 * Mutable Serializable record of a drawing style, ratio, image URL and size; only style is
 * non-nullable.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class DrawToolData(
    var style: String = "",
    var ratio: String? = "",
    var imageUrl: String? = "",
    var width: Int? = 0,
    var height: Int? = 0
) : Serializable, INoProguard
