/*
 * Turns UI events into coroutine work. dispatchEvent routes each Event through handleEvent either
 * to loading a scene's tag config or to submitting feedback, and each is launched in
 * viewModelScope so it is cancelled with the ViewModel. The actions receive this ViewModel
 * together with the event's fields. Effect lists the two outcomes the UI reacts to: a dialog
 * carrying an optional scene config and a toast carrying a success flag. The UI state stays
 * EmptyUiState.
 */
package com.baidu.homework.activity.feedback

import androidx.lifecycle.viewModelScope
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.EmptyUiState
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.base.ui.mvi.IUiEvent
import com.dradenor.parent.common.net.model.v1.KsnpaiNpsSceneConf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel<EmptyUiState, FeedbackViewModel.Event, FeedbackViewModel.Effect>(){
    val store = FeedbackRepository()

    override fun providerInitState(): EmptyUiState {
        return EmptyUiState()
    }

    override fun dispatchEvent(event: Event) {
        handleEvent(event)
    }

    fun handleEvent(event: Event) {
        when (event) {
            is Event.RequestTags -> requestTags(event.sceneName)
            is Event.SubmitFeedback -> submitFeedback(event.sceneName, event.index, event.tagList, event.text)
        }
    }

    private fun requestTags(sceneName: String): Job = viewModelScope.launch {
        LoadSceneConfAction(this@FeedbackViewModel, sceneName)()
    }

    private fun submitFeedback(sceneName: String, index: Int, tagList: List<String>, text: String): Job =
        viewModelScope.launch {
            SubmitFeedbackAction(this@FeedbackViewModel, sceneName, index, tagList, text)()
        }

    sealed class Event:IUiEvent{
        class RequestTags(val sceneName:String):Event()
        class SubmitFeedback(val sceneName: String,val index:Int,tagList: ArrayList<String>, val text: String):Event(){
            /**
             * The constructor takes an ArrayList but the property exposes it as a read-only List;
             * it refers to the same list object, with no copy made.
             */
            val tagList: List<String> = tagList
        }
    }

    sealed class Effect:IUiEffect {
        data class ShowFeedbackDialog( val feedback: KsnpaiNpsSceneConf? = null):Effect()
        data class ShowFeedbackToast( val isSuccess: Boolean):Effect()
    }

}
