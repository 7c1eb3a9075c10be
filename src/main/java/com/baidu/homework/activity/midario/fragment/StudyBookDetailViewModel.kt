/*
 * Turns selection events into analysis loads for the book detail screen. Each selection builds a
 * BookAnalysisFetcher from this ViewModel, the label and the position, and runs it in
 * viewModelScope, so running loads stop when the ViewModel is cleared.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.lifecycle.viewModelScope
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StudyBookDetailViewModel : BaseViewModel<BookDetailUiState, IUiEvent, IUiEffect>() {

    val repository = BookAnalysisRepository()

    fun handleEvent(event: MidaRioFragmentEvent) {
        when (event) {
            is MidaRioFragmentEvent.SelectedEvent -> onQuestionSelected(event.label, event.index)
        }
    }

    private fun onQuestionSelected(label: String, position: Int): Job {
        val fetcher = BookAnalysisFetcher(this, label, position)
        return viewModelScope.launch { fetcher.fetch() }
    }

    override fun dispatchEvent(event: IUiEvent) {
        // The cast throws ClassCastException for any event that is not a MidaRioFragmentEvent.
        handleEvent(event as MidaRioFragmentEvent)
    }

    override fun providerInitState(): BookDetailUiState = BookDetailUiState()

    override fun onCleared() {
        super.onCleared()
        repository.onCleared()
    }
}
