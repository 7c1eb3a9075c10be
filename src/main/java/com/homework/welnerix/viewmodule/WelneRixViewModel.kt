package com.homework.welnerix.viewmodule

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WelneRixViewModel : ViewModel() {
    /**
     * Starts at InitialState; the request classes set its value directly.
     */
    val mutableUiState = MutableStateFlow<SearchState>(SearchState.InitialState)
    val uiState: StateFlow<SearchState> = mutableUiState

}
