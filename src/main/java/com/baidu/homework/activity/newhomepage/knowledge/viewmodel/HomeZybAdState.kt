/*
 * Represents an ad slot as one of three states, where only Success carries AdvertData.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

sealed class HomeZybAdState {
    object Empty : HomeZybAdState()
    class Success(val homeAdItem: KnowledgeListItem.AdvertData) : HomeZybAdState()
    /**
     * A separate state from Empty, so callers can treat hidden and empty differently.
     */
    object Hidden : HomeZybAdState()
}
