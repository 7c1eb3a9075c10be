/*
 * Counts down once per second on a handler: each run decrements a shared counter, updates the skip
 * text and reposts itself, until the counter reaches zero and onFinish runs.
 */
package app.splash2

import android.os.Handler
import android.widget.TextView
import kotlin.jvm.internal.Ref

class CountdownTask(
    private val activityCheck: () -> Boolean,
    private val pausedCheck: () -> Boolean,
    private val secondsLeft: Ref.IntRef,
    private val countdownView: TextView?,
    private val startSeconds: Int,
    private val handler: Handler,
    private val onFinish: () -> Unit
) : Runnable {
    private var finished = false

    override fun run() {
        // Returning here posts nothing, so once either check is true the countdown stays stopped.
        if (activityCheck() || pausedCheck() || finished) return
        // Starting from 3, the first two runs show 2 and 1, and the third reaches 0 and finishes.
        secondsLeft.element--
        if (secondsLeft.element > 0) {
            // Refresh the countdown text once per second
            SplashSkipLayout.updateSkipText(
                countdownView, secondsLeft.element, startSeconds
            )
            handler.postDelayed(this, 1000)
        } else {
            // Keeps onFinish from running again if this runnable is posted once more.
            finished = true
            onFinish()
        }
    }
}
