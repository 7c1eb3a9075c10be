package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * Home广告状态属性
 * 观察广告状态变化
 */
internal object HomeZybAdStateProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的广告状态
     */
    val instance = KnowledgeUiState::homeZybAdState
}
