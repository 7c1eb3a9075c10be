/*
 * Holds an immutable icon URL and jump URL with two integer codes, defaulting to empty strings and
 * zero.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

data class KnowledgeOperatorItem(
        val iconImgUrl: String = "",
        val jumpUrl: String = "",
        val bType: Int = 0,
        val bid: Int = 0
)
