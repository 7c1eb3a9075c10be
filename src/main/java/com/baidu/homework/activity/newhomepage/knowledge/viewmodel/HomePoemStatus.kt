/*
 * Holds the poem section state: None when it is absent, or Done holding a non-null
 * KnowledgePoemItem. There is no error case.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

/**
 * @Description 诗词大会数据
 */
sealed class HomePoemStatus {
    object None : HomePoemStatus()
    class Done(val data: KnowledgeListData.KnowledgePoemItem) : HomePoemStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
