/*
 * Search history entry; the type constructor sets isFrequent when type and 2 is zero: 4 true, 6
 * false.
 */
package com.baidu.homework.index.indexsearch

data class SearchHistoryData(
    @JvmField val text: String,
    @JvmField val isFrequent: Boolean,
    @JvmField val isDownData: Boolean
) {
    constructor(text: String, type: Int) : this(
        text = text,
        isFrequent = (type and 2) == 0,
        isDownData = false
    )
}
