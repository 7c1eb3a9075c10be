/*
 * Runs a repeating one-second tick that delivers the onStep callback on the main thread, and posts
 * onStart once for each start. It supports pausing and resuming. Set the callbacks through the
 * chained onStart and onStep before calling start.
 */
package com.dradenor.jump

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class JumpTimerController {
    private var isPause = false

    private var isRunning = false

    /**
     * A cancelled java.util.Timer cannot schedule again, so start always builds a fresh one.
     */
    private var timer = Timer()

    private var handler = Handler(Looper.getMainLooper())

    private var startCall: (() -> Unit)? = null

    private var stepCall: (() -> Unit)? = null

    fun onPause() {
        // The timer is cancelled but isRunning stays true. onResume then calls start again, which
        // posts startCall once more and an immediate step.
        if (isRunning) {
            timer.cancel()
        }
        isPause = true
    }

    fun onResume() {
        if (isRunning && isPause) {
            start()
        }
    }

    fun onStart(startCall: (() -> Unit)?): JumpTimerController {
        this.startCall = startCall
        return this
    }

    fun onStep(stepCall: (() -> Unit)?): JumpTimerController {
        this.stepCall = stepCall
        return this
    }

    private fun createNewTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                handler.post {
                    stepCall?.invoke()
                }
            }
        }
    }

    fun start() {
        timer = Timer()
        timer.schedule(createNewTask(), 0L, 1000L)
        handler.post {
            startCall?.invoke()
        }
        isRunning = true
    }

    fun cancel() {
        timer.cancel()
        isRunning = false
    }
}
