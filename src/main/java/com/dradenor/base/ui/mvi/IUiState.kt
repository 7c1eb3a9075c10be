package com.dradenor.base.ui.mvi

/**
 * What a screen shows, held by its BaseViewModel as one immutable value.
 */
interface IUiState
