/*
 * Holds two optional listen-and-study items, and either or both may be null by default. Callers
 * must check each for null, since there is no None case to branch on.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

class KnowledgeListenerStatus(
    val knowledgeListener: KnowledgeListData.KnowledgeListenerAndStudyItem? = null,
    val newListenerStudyItem: KnowledgeListData.NewListenerStudyItem? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
