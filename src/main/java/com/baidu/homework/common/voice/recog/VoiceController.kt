/*
 * Voice recognition for a single shared instance. A page must call bindActivity and setCallback
 * before startListening, since without an activity or callback nothing starts. Engine events go to
 * a RecogCallbackAdapter holding this controller. Setting pendingText to stopMark marks a stop by
 * the user. When the bound page is destroyed, onDestroy stops and destroys the engine and drops
 * the page and listeners.
 */
package com.baidu.homework.common.voice.recog

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.voice.api.IVoiceEngineService
import com.dradenor.permission.PermissionCheck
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
     * Before bindActivity, activity is null, so null == false yields false and nothing starts.
     */
    fun canStart(): Boolean {
        return activity?.isFinishing == false && recogListener != null
    }

    /** The page that hosts the recognition; the controller lets go of it when the page is destroyed. */
    fun bindActivity(activity: FragmentActivity): VoiceController {
        this.activity = activity
        recogSession.context = activity
        recogSession.listener = RecogCallbackAdapter(this)
        activity.lifecycle.addObserver(this)
        return this
    }

    /** Hands the recognition events on to callback. */
    fun setCallback(callback: IVoiceRecogCallBack): VoiceController {
        recogListener = object : RecognitionListener {
            override fun onRecording(volume: Int) = callback.onRecording(volume)
            override fun onStart() = callback.onStart()
            override fun onError(error: Int, errorString: String?) = callback.onError(error, errorString)
            override fun onStop() = callback.onStop()
            override fun onResult(result: String?, isFinal: Boolean, combResult: String?) =
                callback.onResult(result, isFinal, combResult)
        }
        return this
    }

    /** Starts at once when recording is allowed; otherwise asks for it first (denied: error 4001). */
    fun startListening() {
        val host = activity ?: return
        // This clears a stop mark left from an earlier session, so the new one is not taken as
        // stopped by the user.
        pendingText = null
        if (ContextCompat.checkSelfPermission(host, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecognize()
        } else {
            // On grant, the call still goes through startRecognize, which checks canStart again.
            PermissionCheck.checkPermission(host, { startRecognize() }, { onActionResult(this) },
                Manifest.permission.RECORD_AUDIO)
        }
    }

    /** A stop by the user: the empty-result error (1005) is then not reported. */
    fun stopListening() {
        pendingText = stopMark
        recogSession.stop()
    }

    fun startRecognize() {
        if (!canStart()) return
        // A failure to start is only printed; the callback hears no error.
        try {
            recogSession.initEngine()
            recogSession.engine?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        recogSession.stop()
        recogSession.engine?.destroy()
        // Dropping the engine, listener and page lets the page be collected while the singleton
        // lives on.
        recogSession.engine = null
        recogSession.listener = null
        activity = null
        pendingText = null
        recogListener = null
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        /**
         * This is always false.
         */
        val isEnabled: Boolean
            get() = false

        @JvmField
        val instance = VoiceController()

        /** The recording permission was refused. */
        @JvmStatic
        fun onActionResult(controller: VoiceController) = reportPermissionDenied(controller)

        /**
         * Nothing is reported if no callback is set.
         */
        @JvmStatic
        fun reportPermissionDenied(controller: VoiceController) {
            controller.recogListener?.onError(4001, "permissions denied")
        }
    }

    init {
        stopMark = "_stop_mark"
    }
}
