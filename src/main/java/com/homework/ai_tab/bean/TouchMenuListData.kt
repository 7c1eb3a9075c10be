/*
 * Mutable Serializable menu entry with display text, key, URL and icon; only text is non-nullable.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class TouchMenuListData(
    var text: String = "",
    var key: String? = "",
    var url: String? = "",
    var icon: String? = ""
):Serializable,INoProguard
