package com.baidu.homework.index.indexsearch.widget

/**
 * @Description: 热门标签数据
 */
data class HotTabTitleData(
    val title: String?,
    val titlePicUrl: String?,
    val iconUrl: String?,
    val textPicUrl: String?,
    val index: Int
)
