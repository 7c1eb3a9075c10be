/*
 * Shows a countdown to a deadline given in epoch seconds as hours, minutes and seconds in three
 * digit views, then hides itself and calls finishCallback. Callers set countdownDesc and
 * finishTime and call start(), which fills the description and passes the deadline to
 * calculateCountdown. That method either finishes at once or calls countDown, which runs a
 * one-second CountDownTimer whose ticks go through secToTimes and unitFormat into the text views.
 * The view must be inflated first, because onFinishInflate binds the lateinit child views that
 * start and the styling setters use. Only one timer runs, since countDown cancels any previous
 * one, while stop cancels it without hiding the view or calling finishCallback.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import anim.interpolator.applyFakeBold

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private var countDownTimer: CountDownTimer? = null
    var countdownDesc: String? = null
    var finishTime: Long? = null
    var finishCallback: (() -> Unit)? = null
    var startCallback: (() -> Unit)? = null
    /**
     * Remaining seconds to the deadline, set by calculateCountdown and read by countDown to size
     * the timer.
     */
    private var timeStamp = 0L
    private var times = arrayOf("00", "00", "00")

    private lateinit var countdownDescTv: TextView
    private lateinit var countdownHour: TextView
    private lateinit var countdownMin: TextView
    private lateinit var countdownSec: TextView
    private lateinit var delimiter1: TextView
    private lateinit var delimiter2: TextView

    /**
     * Splits whole seconds into zero-padded hour, minute and second strings, and zero or negative
     * input gives 00:00:00. Example: 3725 gives minute 62, then hour 1, minute 2 and second
     * 3725-3600-120=5, so 01:02:05, while 125 stays under an hour and gives 00:02:05.
     */
    private fun secToTimes(time: Long): Array<String> {
        var timesMethod = arrayOf("00", "00", "00")
        if (time <= 0) {
            timesMethod[0] = "00"
            timesMethod[1] = "00"
            timesMethod[2] = "00"
        } else {
            val minute = (time / 60).toInt()
            if (minute < 60) {
                val second = (time % 60).toInt()
                timesMethod[0] = "00"
                timesMethod[1] = unitFormat(minute)
                timesMethod[2] = unitFormat(second)
            } else {
                var hour = (minute / 60)
                // 100 hours or more is shown as 99:59:59
                if (hour > 99) {
                    timesMethod[0] = "99"
                    timesMethod[1] = "59"
                    timesMethod[2] = "59"
                } else {
                    val minute = minute % 60
                    val second = (time - hour * 3600 - minute * 60).toInt()
                    timesMethod[0] = unitFormat(hour)
                    timesMethod[1] = unitFormat(minute)
                    timesMethod[2] = unitFormat(second)
                }
            }
        }
        return timesMethod
    }

    private fun setBackground(view: TextView, @DrawableRes background: Int) {
        view.background = ResourcesCompat.getDrawable(context.resources, background, context.theme)
    }

    private fun setTextColor(view: TextView, @ColorRes color: Int) {
        view.setTextColor(ResourcesCompat.getColor(context.resources, color, context.theme))
    }

    /**
     * Pads 0 to 9 with a leading zero, and any other value, including negatives and three-digit
     * numbers, is written as it is.
     */
    private fun unitFormat(i: Int): String {
        var retStr: String
        if (i in 0..9) {
            retStr = "0" + i
        } else {
            retStr = "" + i
        }
        return retStr
    }

    fun calculateCountdown(deadline: Long) {
        timeStamp =
            deadline - System.currentTimeMillis() / 1000L
        // The deadline is compared in seconds. With one second or less left, including a past or
        // zero deadline, the view is hidden and finished without starting a timer.
        if (timeStamp > 1) {
            countDown()
        } else {
            this.gone()
            finishCallback?.invoke()
        }
    }
    fun countDown() {
        countDownTimer?.cancel()
        this.visible()
        startCallback?.invoke()
        countDownTimer = object : CountDownTimer(timeStamp * 1000, 1000) {
            // Example: 59400 ms left becomes 59.9 and shows 00:00:59, while 59600 ms becomes 60.1
            // and shows 00:01:00.
            override fun onTick(l: Long) {
                // round the remaining milliseconds to the nearest second
                times = secToTimes(((l / 1000f) + 0.5f).toLong())
                for (i in times.indices) {
                    when (i) {
                        0 -> {
                            countdownHour.text = times[0]
                        }
                        1 -> {
                            countdownMin.text = times[1]
                        }
                        2 -> {
                            countdownSec.text = times[2]
                        }
                    }
                }
            }

            override fun onFinish() {
                this@CountdownView.gone()
                finishCallback?.invoke()
            }
        }.start()
    }
    /**
     * Every lateinit view must be bound here before start or any setter runs, or accessing it
     * throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        countdownDescTv = findViewById(2131297781)
        countdownHour = findViewById(2131297782)
        countdownMin = findViewById(2131297783)
        countdownSec = findViewById(2131297784)
        delimiter1 = findViewById(2131297786)
        delimiter2 = findViewById(2131297787)
        countdownHour.applyFakeBold()
        countdownMin.applyFakeBold()
        countdownSec.applyFakeBold()
    }

    fun setCountdownDelimiterColor(@ColorRes color: Int) {
        setTextColor(delimiter1, color)
        setTextColor(delimiter2, color)
    }

    fun setCountdownTextBackground(@DrawableRes background: Int) {
        setBackground(countdownHour, background)
        setBackground(countdownMin, background)
        setBackground(countdownSec, background)
    }

    fun setCountdownTextColor(@ColorRes color: Int) {
        setTextColor(countdownHour, color)
        setTextColor(countdownMin, color)
        setTextColor(countdownSec, color)
    }

    fun start() {
        countdownDescTv.text = countdownDesc ?: ""
        calculateCountdown(finishTime ?: 0)
    }

    fun stop() {
        countDownTimer?.cancel()
    }
}
