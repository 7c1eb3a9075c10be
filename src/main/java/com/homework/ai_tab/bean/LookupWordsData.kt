/*
 * Groups a list of LookupWordsItemData entries under a title and icon; every field defaults to
 * null.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class LookupWordsData(
    var title: String? = null,
    var icon: String? = null,
    var content: List<LookupWordsItemData>? = null
) : Serializable, INoProguard
