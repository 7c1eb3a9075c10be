package com.dradenor.base.ui.mvi

/**
 * What the screen tells its BaseViewModel (dispatchEvent).
 */
interface IUiEvent
