/*
 * Carries a mutable, nullable list of suggestion items, which defaults to null.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

data class AiSearchSug(
    var list: MutableList<AiSearchSugItem>? = null,
) : Serializable, INoProguard
