package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

/**
 * @Description 保存发布页填写的标题内容话题
 *
 */
data class SavedPublishContentBean(
    val title: String?,
    val content: String?,
    val topics: List<TopicItem>? = null,
    val isAiCompliance: Boolean? = false
) : INoProguard, Serializable
