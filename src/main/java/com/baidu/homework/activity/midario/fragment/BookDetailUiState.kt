/*
 * Screen state for the book detail view, holding only the analysis state, which starts idle.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.annotation.Keep
import com.dradenor.base.ui.mvi.IUiState

@Keep
data class BookDetailUiState (
    val tidInfoState: AnswerAnalysisState = AnswerAnalysisState.AnalysisIdle.EMPTY
) : IUiState
