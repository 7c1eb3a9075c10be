package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.dradenor.base.ui.mvi.IUiState

/**
 * 知识架构Tab页UI State
 *
 */
data class KnowledgeUiState(
    val articleListStatus: ArticleListStatus,
    val middleBannerStatus: MiddleBannerStatus,
    val bottomBannerStatus: BottomBannerStatus,
    val floatButtonStatus: FloatButtonStatus,
    val homeAdImpState: HomeAdImpState,
    val homeDataStatus: HomeDataStatus,
    val knowledgeListenerStatus: KnowledgeListenerStatus,
    val homePoemStatus: HomePoemStatus,
    // 逻辑训练营状态
    val homeLogicTrainStatus: HomeLogicTrainStatus
) : IUiState {
}
