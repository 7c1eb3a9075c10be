/*
 * One word in a lookup list, with nullable intent, query, squery and ext strings; only isSelected
 * is non-nullable, and it starts false.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class LookupWordsItemData(
    var word: String? = null,
    var intent: String? = null,
    var query: String? = null,
    var squery: String? = null,
    var ext: String? = null,
    var isSelected: Boolean = false
) : Serializable, INoProguard
