/*
 * Holds an MVI screen's state in a StateFlow and its one-off effects in a channel read as a Flow.
 * Subclasses give the first state, handle UI events in dispatchEvent, then call setState to
 * replace the state and setEffect to send effects.
 */
package com.dradenor.base.ui.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<UiState : IUiState, UiEvent : IUiEvent, UiEffect : IUiEffect> : ViewModel() {

    /**
     * providerInitState runs while the base class is being built, before subclass property
     * initializers, so it must not read subclass fields.
     */
    private val _uiStates: MutableStateFlow<UiState> = MutableStateFlow(providerInitState())
    val uiStates: StateFlow<UiState> = _uiStates
    /**
     * A rendezvous channel: each send waits until a collector takes the effect, and receiveAsFlow
     * gives each effect to only one collector.
     */
    val _uiEffect = Channel<UiEffect>()

    val uiEffect: Flow<UiEffect> = _uiEffect.receiveAsFlow()

    /**
     * 提供初始状态
     */
    open abstract fun providerInitState(): UiState

    /**
     * 处理事件的入口
     */
    abstract fun dispatchEvent(event: UiEvent): Unit

    /**
     * 发送事件，主用于ViewModel触发UI交互行为
     */
    fun setEffect(effect: UiEffect) {
        viewModelScope.launch {
            _uiEffect.send(effect)
        }
    }
    /**
     * 发送事件，主用于ViewModel触发UI交互行为
     */
    fun setEffect(vararg effects: UiEffect) {
        // One coroutine sends all effects in turn, so they arrive in argument order.
        viewModelScope.launch {
            effects.forEach {effect ->
                _uiEffect.send(effect)
            }
        }
    }
    /**
     * The receiver is the current state; if the result equals it, the StateFlow emits nothing.
     */
    fun setState(reduce: UiState.() -> UiState) {
        val oldState  =  _uiStates.value
        val newState = oldState.reduce()
        _uiStates.value = newState
    }

}
