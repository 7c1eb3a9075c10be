package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * Home金刚位状态属性
 * 观察金刚位状态变化
 */
internal object HomeJgwStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的homeJGWStatus状态
     */
    val instance = KnowledgeUiState::homeJGWStatus
}
