/*
 * Relays touch events, an Int touch state and voice input through LiveData. Both methods assign
 * value directly, so they must run on the main thread.
 */
package com.homework.ai_tab.model

import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.homework.ai_tab.bean.VoiceInputData

class TouchViewModel : ViewModel() {
    val touchEvent = MutableLiveData<MotionEvent>()
    val touchState = MutableLiveData<Int>()
    val voiceInputState = MutableLiveData<VoiceInputData>()

    fun dispatchTouch(event: MotionEvent?) {
        touchEvent.value = event
    }

    fun sendVoiceMsg(data: VoiceInputData) {
        voiceInputState.value = data
    }
}
