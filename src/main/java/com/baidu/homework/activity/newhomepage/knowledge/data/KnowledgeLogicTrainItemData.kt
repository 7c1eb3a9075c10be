/*
 * Holds one converted video entry; only reported is var, so it can be changed after construction.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

data class KnowledgeLogicTrainItemData(
        val videoId: Long = 0L,
        val coverUrl: String = "",
        val title: String = "",
        val subTitle: String = "",
        val isLastPlay: Boolean = false,
        val jumpUrl: String = "",
        var reported: Boolean = false
)
