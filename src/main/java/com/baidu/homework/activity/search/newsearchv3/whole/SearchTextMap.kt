/*
 * Holds an optional ordered map from index to text. lookupText returns null when the map is null,
 * empty or has no entry for the index, including a null index.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.meituan.robust.ChangeQuickRedirect
import java.util.LinkedHashMap

class SearchTextMap {

    var map: LinkedHashMap<Int, String>? = null

    fun lookupText(index: Int?): String? {
        if (map.isNullOrEmpty()) {
            return null
        } else {
            return map?.get(index)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
