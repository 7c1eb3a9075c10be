/*
 * Holds a property reference that reads tidInfoState from a BookDetailUiState.
 */
package com.baidu.homework.activity.midario.fragment

import kotlin.reflect.KProperty1

internal val TidInfoStatePropertyRef: KProperty1<BookDetailUiState, AnswerAnalysisState> =
    (BookDetailUiState::tidInfoState)
