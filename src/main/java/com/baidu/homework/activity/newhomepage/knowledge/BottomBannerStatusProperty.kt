package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.KnowledgeUiState

/**
 * 底部横幅状态属性
 * 观察底部横幅状态变化
 */
internal object BottomBannerStatusProperty {
    /**
     * 属性引用
     * 观察KnowledgeUiState中的bottomBannerStatus状态
     */
    val instance = KnowledgeUiState::bottomBannerStatus
}
