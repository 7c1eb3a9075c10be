/*
 * Holds one shared activity, evaluator and callback for voice evaluation, and follows that
 * activity's lifecycle. Callers set the fields and then call canEvaluate, which needs a live
 * activity and a callback. On pause, evaluation pauses and the callback is told that recording
 * stopped. On destroy, the evaluator is torn down, the activity and callback are cleared, and the
 * manager removes itself as an observer.
 */
package com.baidu.homework.activity.recite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.base.BaseApplication
import com.dradenor.parent.activity.voice.IVoiceEvaluateCallBack
import com.dradenor.parent.activity.voice.VoiceEvaluateImpl

class VoiceEvaluateManager private constructor() : DefaultLifecycleObserver {
    var activity: FragmentActivity? = null
    var evaluateImpl: VoiceEvaluateImpl? = null
    var evaluateCallBack: IVoiceEvaluateCallBack? = null

    companion object {
        /**
         * NONE mode builds the instance on first read with no locking.
         */
        private val lazyInstance: Lazy<VoiceEvaluateManager> = lazy(
            LazyThreadSafetyMode.NONE
        ) {
            VoiceEvaluateManager()
        }

        val instance: VoiceEvaluateManager by lazyInstance
    }

    fun canEvaluate(): Boolean {
        if (activity == null || (activity?.isFinishing == true) || evaluateCallBack == null) {
            // In QA/debug builds, print the reason evaluation is unavailable
            if (BaseApplication.isQaOrDebug()) {
                // The throws below only print a stack trace that names the first failed condition;
                // the catch handles them at once.
                try {
                    if (activity == null) {
                        throw Exception("mActivity == null")
                    }
                    if (activity?.isFinishing == true) {
                        throw Exception("mActivity.isFinishing()")
                    }
                    if (evaluateCallBack == null) {
                        throw Exception("mevaluateCallBack == null")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
        return true
    }

    override fun onPause(lifecycle: LifecycleOwner) {
        evaluateImpl?.pauseEvaluate()
        evaluateCallBack?.onRecordStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        evaluateImpl?.destroyEvaluate()
        // Clearing these makes canEvaluate return false until a caller sets them again.
        activity = null
        evaluateCallBack = null
        owner.lifecycle.removeObserver(this)
    }
}
