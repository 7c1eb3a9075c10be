package com.dradenor.jump.viewmodel.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The base of the sport view models: one UI state, initUiState() at first, which sendUiState
 * replaces by a function of the current one; uiStateFlow gives its changes.
 */
abstract class BaseViewModel : ViewModel() {

    private val _uiStateFlow: MutableStateFlow<IUiState> by lazy { MutableStateFlow(initUiState()) }

    val uiStateFlow: StateFlow<IUiState>
        get() = _uiStateFlow

    abstract fun initUiState(): IUiState

    @Suppress("UNCHECKED_CAST")
    fun <S : IUiState> sendUiState(update: (S) -> S) {
        _uiStateFlow.update { update(it as S) }
    }
}
