/*
 * Describes one entry of the logic-training list, with an empty or zero default for every field.
 */
package com.baidu.homework.feature.home.data.knowledge

data class KnowledgeLogicTrainItemData(
    @JvmField val videoId: Long = 0,
    val coverUrl: String = "",
    val title: String = "",
    val subTitle: String = "",
    val isLastPlay: Boolean = false,
    val jumpUrl: String = "",
    var reported: Boolean = false
)
