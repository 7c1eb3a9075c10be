/*
 * Steps a CountdownTimer on the given looper. Each message 0, while the timer is running and not
 * paused, takes 1000 from nextDelay, reports it and reschedules. At zero or below the timer stops
 * and onFinish runs.
 */
package com.homework.alrato.util

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 倒计时的Handler
 */
class CountdownHandler(
    val timer: CountdownTimer,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        if (msg.what == 0 && timer.running && !timer.paused) {
            val remaining = timer.nextDelay
            // With nextDelay 2000 the callback gets 1000, then 0, and onFinish fires one tick
            // later.
            if (remaining > 0) {
                timer.nextDelay = remaining - 1000

                timer.callback.invoke(timer.nextDelay)

                if (timer.running && !timer.paused) {
                    timer.scheduleNext(1000)
                }
            } else {
                timer.running = false
                timer.onFinish.invoke()
            }
        }
    }
}
