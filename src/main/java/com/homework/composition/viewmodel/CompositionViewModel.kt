/*
 * Holds the search state as a flow that starts at Idle; the search extensions write the internal
 * mutable flow and observers read the read-only view.
 */
package com.homework.composition.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CompositionViewModel : ViewModel() {
    internal val _uiState = MutableStateFlow<SearchState>(SearchState.Idle)
    val uiState: StateFlow<SearchState> = _uiState
}
