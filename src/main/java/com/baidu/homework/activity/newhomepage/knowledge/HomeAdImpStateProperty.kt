package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * Home广告曝光状态属性
 * 观察广告曝光状态变化
 */
internal object HomeAdImpStateProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的homeAdImpState状态
     */
    val instance = KnowledgeUiState::homeAdImpState
}
