/*
 * Holds the logic training section state: None when it is absent, or Done holding a non-null
 * KnowledgeLogicTrainItem. There is no error case.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

sealed class HomeLogicTrainStatus {
    object None : HomeLogicTrainStatus()
    class Done(val data: KnowledgeListData.KnowledgeLogicTrainItem) : HomeLogicTrainStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
