/*
 * Holds the bottom banner state: None when nothing is shown, or Done holding one BottomBannerItem.
 * Unlike the article state, it has no error case.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

sealed class HomeBottomBannerStatus {
    object None: HomeBottomBannerStatus()
    class Done(val bottomBannerItem: KnowledgeListData.BottomBannerItem): HomeBottomBannerStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
