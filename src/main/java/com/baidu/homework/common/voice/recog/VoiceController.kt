package com.baidu.homework.common.voice.recog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.voice.api.IVoiceEngineService
import com.dradenor.router.ServiceFactory
import voice.RecognitionListener
import voice.VoiceEvaluator

/**
 * 语音识别管理器
 */
class VoiceController private constructor(): DefaultLifecycleObserver {

    @JvmField
    var activity: FragmentActivity? = null
    @JvmField
    val recogSession: VoiceEvaluator = VoiceEvaluator().apply {
        voiceService = ServiceFactory.getService(IVoiceEngineService::class.java)
        initialized = false
    }
    @JvmField
    var recogListener: RecognitionListener? = null
    @JvmField
    var pendingText: String? = null
    @JvmField
    val stopMark: String

    /**
     * Needs a live, non-finishing activity and a listener.
     */
    fun canStart(): Boolean {
        return activity?.isFinishing == false && recogListener != null
    }

    fun startRecognition() {
        if (!canStart()) return
        // A failed prepare or start is only printed, so callers get no error.
        try {
            recogSession.initEngine()
            recogSession.engine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The instance is shared, so all references are cleared to avoid holding the destroyed
     * activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        recogSession.stop()
        recogSession.engine = null
        recogSession.listener = null
        activity = null
        pendingText = null
        recogListener = null
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        /**
         * Always false.
         */
        val isEnabled: Boolean
            get() = false

        /**
         * Only instance, since the constructor is private.
         */
        @JvmField
        val instance = VoiceController()

        @JvmStatic
        fun reportPermissionDenied(controller: VoiceController) {
            // Does nothing when no listener is set.
            controller.recogListener?.onError(4001, "permissions denied")
        }
    }

    init {
        stopMark = "_stop_mark"
    }
}
