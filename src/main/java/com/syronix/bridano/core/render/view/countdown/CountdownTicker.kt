/*
 * Ticks once per second over the helper's remaining time and writes the formatted hour, minute and
 * second parts into the helper's views. When it finishes, it shows zeros and hides the whole
 * countdown one second later.
 */
package com.syronix.bridano.core.render.view.countdown

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

class CountdownTicker(
    private val helper: CountdownHelper,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Rounded to the nearest whole second
        val totalSecondsRemaining = (millisUntilFinished / 1000.0f + 0.5f).toLong()
        helper.timeParts = CountdownHelper.formatParts(totalSecondsRemaining)
        for (i in helper.timeParts.indices) {
            when (i) {
                0 -> helper.hourView.get()?.text = helper.timeParts[i]
                1 -> helper.minuteView.get()?.text = helper.timeParts[i]
                2 -> helper.secondView.get()?.text = helper.timeParts[i]
            }
        }
    }

    override fun onFinish() {
        val hourView = helper.hourView
        val minuteView = helper.minuteView
        val secondView = helper.secondView
        hourView.get()?.text = "00"
        minuteView.get()?.text = "00"
        secondView.get()?.text = "00"
        // Posted to the main looper so the zeros stay visible for a second before the root and the
        // description become invisible.
        Handler(Looper.getMainLooper()).postDelayed({
            helper.rootView.get()?.visibility = View.INVISIBLE
            helper.descView.get()?.visibility = View.INVISIBLE
        }, 1000L)
    }
}
