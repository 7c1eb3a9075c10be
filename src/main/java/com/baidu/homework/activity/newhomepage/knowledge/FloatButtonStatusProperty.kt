package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * 浮动按钮状态属性
 * 观察浮动按钮状态变化
 */
internal object FloatButtonStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的floatButtonStatus状态
     */
    val instance = KnowledgeUiState::floatButtonStatus
}
