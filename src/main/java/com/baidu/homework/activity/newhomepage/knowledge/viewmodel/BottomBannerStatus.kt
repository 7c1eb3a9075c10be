/*
 * Represents whether a bottom banner is present: Success wraps one banner item, and Empty is a
 * single shared object with no data.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

sealed class BottomBannerStatus {
    class Success(val bottomBannerItem: KnowledgeListItem.BannerListData) : BottomBannerStatus()
    object Empty : BottomBannerStatus()
}
