package com.homework.composition

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders every UI state of the view model while the activity is at least created.
 */
internal suspend fun CompositionSearchActivity.collectUiState() {
    // A newer state cancels an unfinished render; collection stops once the activity drops below
    // CREATED.
    viewModel.uiState
        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
        .collectLatest { state ->
            renderSearchState(state)
        }
}
