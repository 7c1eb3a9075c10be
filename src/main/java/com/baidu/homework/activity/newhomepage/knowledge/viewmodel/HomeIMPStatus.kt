/*
 * Holds the exposure strategy state: None, or Done holding two optional items.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

/**
 * @Description 首页曝光策略的数据
 */
sealed class HomeIMPStatus {
    object None : HomeIMPStatus()
    /**
     * Both items default to null, so Done() with no arguments is valid. homeIMPItem is a var and
     * can be replaced later, while homeBottomIMPItem is fixed.
     */
    class Done(var homeIMPItem: KnowledgeListData.HomeIMPItem? = null, val homeBottomIMPItem: KnowledgeListData.KnowledgeBottomImpItem? = null) :
        HomeIMPStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
