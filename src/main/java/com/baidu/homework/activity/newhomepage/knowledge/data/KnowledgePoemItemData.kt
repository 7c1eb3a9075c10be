/*
 * One poem video entry with empty or zero defaults; only reported can change after construction.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

data class KnowledgePoemItemData(
    val videoId: Long = 0,
    val coverUrl: String = "",
    val title: String = "",
    val subTitle: String = "",
    val isLastPlay: Boolean = false,
    val jumpUrl: String = "",
    var reported: Boolean = false,
)
