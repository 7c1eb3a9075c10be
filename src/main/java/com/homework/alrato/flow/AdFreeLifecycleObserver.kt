/*
 * Turns the host's pauses and resumes into timestamps on the flow controller's impression tracker,
 * and on each resume decides whether to show the ad-free dialog. The tracker also holds the
 * trigger time and tolerance. A resume checks the recorded pause against a window around the
 * trigger and then resets the tracker. Destroy tears down the controller and detaches the
 * observer.
 */
package com.homework.alrato.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ad.flow2.AdFreeDialogInvoker
import ad.flow2.FlowAdController
import com.homework.alrato.model.AdPos
import com.homework.alrato.util.AlraToLog
import debug.DebugConfig

class AdFreeLifecycleObserver(
        private val adPos: AdPos,
        private val spotId: String,
        private val spotType: Int,
        private val flowContext: FlowAdController,
) : LifecycleObserver {

    /**
     * Both handlers share this flag, so only the very first pause or resume after attaching is
     * ignored.
     */
    private var firstEvent = false
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        flowContext.destroy()
        owner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        if (!firstEvent) {
            firstEvent = true
            return
        }
        // While the controller sets ignoreLifecycle, no timestamps are recorded.
        if (!flowContext.ignoreLifecycle) {
            handleVisibilityChange(true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        if (!firstEvent) {
            firstEvent = true
            return
        }
        if (!flowContext.ignoreLifecycle) {
            handleVisibilityChange(false)
        }
    }

    fun handleVisibilityChange(isVisible: Boolean) {
        val invoker = AdFreeDialogInvoker(this, flowContext)
        // Without a tracker, nothing is recorded or checked.
        val adFreeState = flowContext.impressionTracker ?: return
        if (isVisible) {
            adFreeState.resumeTime = System.currentTimeMillis()
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("更新恢复时刻: ${adFreeState.resumeTime}")
            }
        } else {
            adFreeState.pauseTime = System.currentTimeMillis()
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("更新暂停时刻: ${adFreeState.pauseTime}")
            }
        }
        // A resume within 200 ms of the pause resets the state and widens the tolerance
        if (isVisible && (adFreeState.resumeTime - adFreeState.pauseTime < 200)) {
            adFreeState.resumeTime = 0L
            adFreeState.pauseTime = 0L
            adFreeState.toleranceMs = 1000L
            return
        }
        // The dialog is shown only if the pause happened close to the trigger time
        if (isVisible && adFreeState.triggerTime > 0L) {
            // Example: a trigger at 10000 with tolerance 150 gives a window of 9900..10150. A
            // pause at 10100 shows the dialog; a pause at 10300 does not.
            val timeMin = adFreeState.triggerTime - 100
            val timeOfHide = adFreeState.pauseTime
            val timeMax = adFreeState.triggerTime + adFreeState.toleranceMs
            if (timeMin <= timeOfHide && timeOfHide <= timeMax) {
                invoker.invoke()
            } else {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug(
                        "因为：${timeOfHide}不在时间区域内:${timeMin}...${timeMax}"
                    )
                }
            }
            // The tracker is cleared whether or not the dialog showed, so each trigger is judged
            // once and the tolerance returns to 150.
            adFreeState.triggerTime = 0L
            adFreeState.resumeTime = 0L
            adFreeState.pauseTime = 0L
            adFreeState.toleranceMs = 150L
        }
    }
}
