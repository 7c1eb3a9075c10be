/*
 * Holds the point-search UI state and starts the submit and detail requests that update it. Both
 * request classes write mutableUiState from their callbacks. Observers read uiState, or resultFlow
 * for just the PigaiSubmitState of each finished request.
 */
package com.homework.welnerix.viewmodule

import android.content.Context
import androidx.lifecycle.ViewModel
import app.diagnose.PigaiSubmitState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

class WelneRixViewModel : ViewModel() {
    val mutableUiState = MutableStateFlow<SearchState>(SearchState.InitialState)
    /**
     * uiState is the same flow object, typed read-only.
     */
    val uiState: StateFlow<SearchState> = mutableUiState

    /** The result of each finished request, success or error; the initial state gives none. */
    val resultFlow: Flow<PigaiSubmitState> = uiState.mapNotNull {
        when (it) {
            is SearchState.SuccessState -> it.result
            is SearchState.ErrorState -> it.result
            else -> null
        }
    }

    /**
     * Each call builds a new request object and nothing deduplicates calls, so whichever callback
     * runs last sets the state.
     */
    fun loadPointSearchDetail(context: Context, sid: String?) {
        LoadPointSearchDetailCoroutine(sid, context, this).load()
    }

    fun submitPointSearch(context: Context, imgData: ByteArray?, refer: String?) {
        SubmitPointSearchCoroutine(refer, context, imgData, this).submit()
    }
}
