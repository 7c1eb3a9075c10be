package com.baidu.homework.feature.home.data.knowledge

/**
 * 古诗项
 */
data class KnowledgePoemItemData(
    val videoId: Long = 0,
    val coverUrl: String = "",
    val title: String = "",
    val subTitle: String = "",
    val isLastPlay: Boolean = false,
    val jumpUrl: String = "",
    var reported: Boolean = false
)
