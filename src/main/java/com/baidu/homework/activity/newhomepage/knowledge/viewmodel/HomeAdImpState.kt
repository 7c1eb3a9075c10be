/*
 * Represents whether an ad item is available: Success carries one AdItemData, and Empty carries
 * nothing.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

sealed class HomeAdImpState {
    class Success(val homeIMPItem: KnowledgeListItem.AdItemData) : HomeAdImpState()
    object Empty : HomeAdImpState()
}
