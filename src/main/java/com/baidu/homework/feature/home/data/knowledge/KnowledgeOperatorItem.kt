package com.baidu.homework.feature.home.data.knowledge

/**
 * Every parameter has a default, so this can be built with no arguments.
 */
data class KnowledgeOperatorItem(
    val iconImgUrl: String = "",
    val jumpUrl: String = "",
    val bType: Int = 0,
    val bid: Int = 0,
)
