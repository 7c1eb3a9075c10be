package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * 文章列表状态属性
 * 观察文章列表状态变化
 */
internal object ArticleListStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的articleListStatus状态
     */
    val instance = KnowledgeUiState::articleListStatus
}
