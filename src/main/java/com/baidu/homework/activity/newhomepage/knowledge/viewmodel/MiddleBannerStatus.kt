/*
 * Represents whether a middle banner has data: Success wraps one ActivityListData, and Empty is a
 * shared singleton.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

sealed class MiddleBannerStatus {
    class Success(val middleBannerItem: KnowledgeListItem.ActivityListData) : MiddleBannerStatus()
    object Empty : MiddleBannerStatus()
}
