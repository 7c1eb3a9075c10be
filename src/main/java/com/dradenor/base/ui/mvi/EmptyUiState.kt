package com.dradenor.base.ui.mvi

/**
 * The state of a screen whose BaseViewModel keeps none.
 */
class EmptyUiState : IUiState
