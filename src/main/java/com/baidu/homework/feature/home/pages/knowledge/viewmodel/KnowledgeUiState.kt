/*
 * Bundles nine section states into one immutable IUiState value, where equality and copy() cover
 * every field.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.dradenor.base.ui.mvi.IUiState

/**
 * To change one section, call copy() with only that field given, and the other fields carry over
 * unchanged.
 */
data class KnowledgeUiState(
    val articleListStatus: ListState,
    val middleBannerStatus: Hint,
    val bottomBannerStatus: ItemAction,
    val floatButtonStatus: Feedback,
    val homeAdImpState: PanelState,
    val homeDataStatus: HomeDataHolder,
    val knowledgeListenerStatus: KnowledgeSnapshot,
    val homePoemStatus: Review,
    val homeLogicTrainStatus: Answer,

    ) : IUiState
