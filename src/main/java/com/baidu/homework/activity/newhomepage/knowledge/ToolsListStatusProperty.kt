package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * 工具列表状态属性
 * 观察工具列表状态变化
 */
internal object ToolsListStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的toolsListStatus状态
     */
    val instance = KnowledgeUiState::toolsListStatus
}
