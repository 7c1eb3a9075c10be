package com.baidu.homework.activity.midario.fragment

import androidx.lifecycle.viewModelScope
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.base.ui.mvi.IUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StudyBookDetailViewModel : BaseViewModel() {

    val repository = BookAnalysisRepository()

    fun handleEvent(event: MidaRioFragmentEvent) {
        when (event) {
            is MidaRioFragmentEvent.SelectedEvent -> onQuestionSelected(event.label, event.position)
        }
    }

    /**
     * Each selection starts a new coroutine. Earlier fetches keep running, and viewModelScope
     * cancels them all when the ViewModel is cleared.
     */
    private fun onQuestionSelected(label: String?, position: Int): Job {
        return viewModelScope.launch(block = BookAnalysisFetcher(this, label, position))
    }

    override fun dispatchEvent(event: IUiEvent) {
        // Unchecked cast: any other IUiEvent throws ClassCastException.
        handleEvent(event as MidaRioFragmentEvent)
    }

    override fun providerInitState(): IUiState = BookDetailUiState()

    override fun onCleared() {
        super.onCleared()
        // Runs after the base clean-up so the repository's data source is released too.
        repository.onCleared()
    }
}
