/*
 * Holds the middle banner state as one of three cases: None with nothing to show, Done holding one
 * MiddleBannerItem, or Error holding the Throwable. A failed load therefore stays distinct from an
 * absent banner.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

sealed class HomeMiddleBannerStatus {
    object None: HomeMiddleBannerStatus()
    class Done(val middleBannerItem: KnowledgeListData.MiddleBannerItem): HomeMiddleBannerStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    class Error(val throwable: Throwable): HomeMiddleBannerStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
