package com.dradenor.base.ui.mvi

/**
 * The event type of a screen that sends its BaseViewModel none.
 */
class EmptyUiEvent : IUiEvent
