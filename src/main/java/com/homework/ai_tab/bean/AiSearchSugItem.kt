/*
 * One suggestion entry holding its word and id, both nullable strings defaulting to empty.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiSearchSugItem(
    var sugWord: String? = "",
    var sugId: String? = "",
) : Serializable, INoProguard
