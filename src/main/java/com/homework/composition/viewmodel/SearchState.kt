/*
 * Search states: Idle before any result, or Success or Error, each carrying a CompositionResult.
 */
package com.homework.composition.viewmodel

import com.homework.composition.model.CompositionResult

sealed class SearchState {
    class Success(val result: CompositionResult) : SearchState()
    class Error(val result: CompositionResult) : SearchState()
    object Idle : SearchState()
}
