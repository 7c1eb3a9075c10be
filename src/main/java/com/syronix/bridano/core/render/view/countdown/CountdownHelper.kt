/*
 * Drives a countdown display by storing a finish time in epoch seconds and a description, and
 * turning the finish time into whole seconds left by the system clock. It then starts a
 * CountdownTicker, which writes hour, minute and second texts into the bound views each second.
 * Call bindTargetTime, then computeRemainingSeconds, then startTimer, because startTimer reads the
 * remainingSeconds value that only computeRemainingSeconds sets. The views are held weakly, so any
 * of them may be gone, and updates to it are then skipped.
 */
package com.syronix.bridano.core.render.view.countdown

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

class CountdownHelper(
    rootView: View?,
    hourView: TextView?,
    minuteView: TextView?,
    secondView: TextView?,
    descView: TextView?
) {
    /**
     * Weak references let these views be collected while a timer still runs, so every read goes
     * through get() and has to tolerate null.
     */
    val hourView: WeakReference<TextView?> = WeakReference(hourView)
    val minuteView: WeakReference<TextView?> = WeakReference(minuteView)
    val secondView: WeakReference<TextView?> = WeakReference(secondView)
    val descView: WeakReference<TextView?> = WeakReference(descView)
    val rootView: WeakReference<View?> = WeakReference(rootView)

    private var timer: CountDownTimer? = null
    /**
     * Stays zero until computeRemainingSeconds runs, and startTimer would then start a timer of
     * zero length.
     */
    private var remainingSeconds: Long = 0
    var timeParts: Array<String> = arrayOf("00", "00", "00")
    private var finishTimeSeconds: Long = 0
    private var descText: String = ""

    fun bindTargetTime(finishTimestamp: Long, desc: String) {
        finishTimeSeconds = finishTimestamp
        descText = desc
        descView.get()?.text = descText
    }

    fun startTimer() {
        cancelTimer()
        rootView.get()?.visibility = View.VISIBLE
        descView.get()?.visibility = View.VISIBLE
        // The timer length is remainingSeconds in milliseconds, so 1000 seconds left gives
        // 1,000,000 ms.
        timer = CountdownTicker(this, remainingSeconds * 1000).also { it.start() }
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    fun computeRemainingSeconds(): Long {
        val currentSeconds = System.currentTimeMillis() / 1000
        val diffSeconds = finishTimeSeconds - currentSeconds
        // Finish times now or in the past clamp to 0. A finish at 5000 with the clock at 4000
        // gives 1000.
        remainingSeconds = if (diffSeconds <= 0) 0 else diffSeconds
        return remainingSeconds
    }

    companion object {
        // Splits the seconds into hour, minute and second texts, capped at 99:59:59
        fun formatParts(totalSeconds: Long): Array<String> {
            val result = arrayOf("00", "00", "00")
            if (totalSeconds <= 0) {
                result[0] = "00"
                result[1] = "00"
                result[2] = "00"
                return result
            }
            // For 125 seconds, totalMinutes is 2, so the branch below gives minutes 2 and seconds
            // 5 and leaves the hour part as "00".
            val totalMinutes = (totalSeconds / 60).toInt()
            if (totalMinutes < 60) {
                val remSeconds = (totalSeconds % 60).toInt()
                result[0] = "00"
                result[1] = formatTwoDigits(totalMinutes)
                result[2] = formatTwoDigits(remSeconds)
                return result
            }
            val hours = totalMinutes / 60
            if (hours > 99) {
                result[0] = "99"
                result[1] = "59"
                result[2] = "59"
                return result
            }
            val remMinutes = totalMinutes % 60
            result[0] = formatTwoDigits(hours)
            result[1] = formatTwoDigits(remMinutes)
            // The seconds are what remains after whole hours and minutes are taken out, so 3725
            // gives hours 1, minutes 2 and 3725 - 3600 - 120 = 5.
            val remRemainingSeconds = (totalSeconds - hours * 3600 - remMinutes * 60).toInt()
            result[2] = formatTwoDigits(remRemainingSeconds)
            return result
        }

        fun formatTwoDigits(value: Int): String {
            return if (value in 0..9) {
                "$value"
            } else {
                "$value"
            }
        }
    }
}
