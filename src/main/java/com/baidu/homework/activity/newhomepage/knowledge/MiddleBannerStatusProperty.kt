package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * 中间横幅状态属性
 * 观察中间横幅状态变化
 */
internal object MiddleBannerStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的middleBannerStatus状态
     */
    val instance = KnowledgeUiState::middleBannerStatus
}
