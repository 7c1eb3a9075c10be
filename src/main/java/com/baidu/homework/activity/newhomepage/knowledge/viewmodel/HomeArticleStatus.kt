/*
 * Holds the article list state as one of three cases. None means no data, Done carries the loaded
 * KnowledgeListData list, and Error carries the Throwable from a failed load.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListData
import com.meituan.robust.ChangeQuickRedirect

/**
 * @Description 文章列表数据
 */
sealed class HomeArticleStatus {
    object None: HomeArticleStatus()
    class Done(val articleList: List<KnowledgeListData>): HomeArticleStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    class Error(val throwable: Throwable): HomeArticleStatus() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
