/*
 * Holds one state flow that starts at Idle and is written directly by the request listeners, with
 * state as its read-only view for observers.
 */
package com.homework.handwriting.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

public final class HandwritingViewModel : ViewModel() {

    val mutableState = MutableStateFlow<HandwritingState>(HandwritingState.Idle)

    val state: StateFlow<HandwritingState> = mutableState

}
