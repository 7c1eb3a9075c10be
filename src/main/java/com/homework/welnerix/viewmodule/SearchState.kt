/*
 * Three UI states: nothing requested yet, a finished response, or a network error.
 */
package com.homework.welnerix.viewmodule

import app.diagnose.PigaiSubmitState

sealed class SearchState {
    object InitialState : SearchState()
    class SuccessState(val result: PigaiSubmitState) : SearchState()
    class ErrorState(val result: PigaiSubmitState) : SearchState()
}
