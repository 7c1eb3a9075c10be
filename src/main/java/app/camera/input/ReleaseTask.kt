package app.camera.input

import com.baidu.homework.common.utils.StringUtils
import com.homework.ai_tab.widget.VoiceInputView
import ui.ToastUtil

/**
 * Mode 0 releases an analytics collector; any other mode ends voice input on a VoiceInputView.
 */
class ReleaseTask(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                val collector = target as com.google.android.exoplayer2.analytics.a_2
                val eventTime = collector.x()
                collector.C(eventTime, 1028, AnalyticsEvent(eventTime, 0))

                // Release the listener set: mark every holder released and fire its finished event
                val e = collector.e
                val observers = e.d
                for (eventListenerHolder in observers) {
                    val observerNode = e.c
                    // Each holder is marked released before its event fires, and only holders with
                    // c set get the event.
                    eventListenerHolder.d = true
                    if (eventListenerHolder.c) {
                        observerNode.a(eventListenerHolder.a, eventListenerHolder.b.b())
                    }
                }
                // The list is cleared after the loop, so it is never changed while being iterated.
                observers.clear()
                e.g = true
            }
            else -> {
                target as VoiceInputView
                if (StringUtils.isEmpty(target.mVoiceInputData.voiceText)) {
                    // Empty text only shows a toast and does not stop the steps below.
                    ToastUtil.showToast("语音未识别")
                }
                // This holds only when mSelectState is 0.
                if (target.mSelectState != 1 && target.mSelectState == 0) {
                    target.sendText()
                    target.reset()
                    target.hide()
                }
                target.mCurrentStep = 0
            }
        }
    }
}
