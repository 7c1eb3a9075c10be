/*
 * Shows a countdown of hours, minutes, seconds and tenths of a second in an inflated layout, and
 * reports its start and its end through two optional callbacks. Both start overloads turn their
 * input into a remaining-seconds count in timeStamp. A count above 1 goes to countDown; anything
 * else goes straight to finish. countDown drives a CountDownTimer whose 100 ms ticks format the
 * remaining time with secToTimes. Timer completion and, for a ComponentActivity context, activity
 * destruction both end in finish. The views are lateinit and bound in onFinishInflate, so styling
 * setters and countdowns must run after that.
 */
package com.dradenor.imp.widget.view

import com.dradenor.imp.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dradenor.imp.ext.setZYBBold

/**
 * 倒计时控件
 *
 */
class ImpCountdownView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(mContext, attrs) {
    private lateinit var countdownHour: TextView
    private lateinit var countdownMin: TextView
    private lateinit var countdownSec: TextView
    private lateinit var countdownMillSec: TextView
    private lateinit var delimiter1: TextView
    private lateinit var delimiter2: TextView
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the latest hour, minute and second texts and is replaced on every tick.
     */
    private var times = Array(3) { "00" }
    /**
     * Remaining whole seconds, set by calculateCountdown or calculateFinish and read by countDown
     * to size the timer.
     */
    private var timeStamp: Long = 0

    /**
     * 结束回调
     */
    var finishCallback: (() -> Unit)? = null

    /**
     * 开始计时回调
     */
    var startCallback: (() -> Unit)? = null

    /**
     * 结束时间
     */
    var finishTime: Long? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.imp_countdown_view, this)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        countdownHour = findViewById(R.id.feed_ad_course_countdown_hour)
        countdownMin = findViewById(R.id.feed_ad_course_countdown_minute)
        countdownSec = findViewById(R.id.feed_ad_course_countdown_second)
        countdownMillSec = findViewById(R.id.feed_ad_course_countdown_second_mill)
        delimiter1 = findViewById(R.id.feed_ad_course_countdown_split1)
        delimiter2 = findViewById(R.id.feed_ad_course_countdown_split2)

        countdownHour.setZYBBold()
        countdownMin.setZYBBold()
        countdownSec.setZYBBold()
        // Only an activity context gets the observer, so destroying the activity cancels the timer
        // and still fires finishCallback.
        if (mContext is ComponentActivity) {
            mContext.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    finish()
                }
            })
        }
    }


    /**
     * 时间转换
     */
    private fun secToTimes(time: Long): Array<String> {
        // Converts seconds to hour, minute and second texts: 125 gives "00", "2", "5" and 3725
        // gives "1", "2", "5". Input of zero or less gives all "00", and 100 hours or more is
        // capped at "99", "59", "59".
        var secTime = time
        //小时 分钟 秒
        var times = arrayOf("00", "00", "00")
        if (secTime <= 0) {
            times[0] = "00"
            times[1] = "00"
            times[2] = "00"
        } else {
            val min = (secTime / 60).toInt()
            if (min < 60) {
                val sec = (secTime % 60).toInt()
                times[0] = "00"
                times[1] = unitFormat(min)
                times[2] = unitFormat(sec)
            } else {
                val hour = min / 60
                //大于时间最大值
                if (hour > 99) {
                    times[0] = "99"
                    times[1] = "59"
                    times[2] = "59"
                } else {
                    val mod = min % 60
                    times[0] = unitFormat(hour)
                    times[1] = unitFormat(mod)
                    // Seconds left after whole hours and minutes are removed, for example 3725 -
                    // 3600 - 120 = 5.
                    times[2] = unitFormat((secTime - hour * 3600 - mod * 60).toInt())
                }
            }
        }
        return times
    }


    private fun setBackground(view: TextView, @DrawableRes background: Int) {
        view.background =
            ResourcesCompat.getDrawable(this.context.resources, background, this.context.theme)
    }

    private fun setTextColor(view: TextView, @ColorRes color: Int) {
        view.setTextColor(
            ResourcesCompat.getColor(
                this.context.resources,
                color,
                this.context.theme
            )
        )
    }

    /**
     * 倒计时文字背景
     */
    fun setCountdownTextBackground(@DrawableRes background: Int) {
        setBackground(countdownHour, background)
        setBackground(countdownMin, background)
        setBackground(countdownSec, background)
    }

    /**
     * 倒计时文字颜色
     */
    fun setCountdownTextColor(@ColorRes color: Int) {
        setTextColor(countdownHour, color)
        setTextColor(countdownMin, color)
        setTextColor(countdownSec, color)
    }

    /**
     * 倒计时文字分割颜色
     */
    fun setCountdownDelimiterColor(@ColorRes color: Int) {
        setTextColor(delimiter1, color)
        setTextColor(delimiter2, color)
    }

    /**
     * Returns i as plain decimal text, so 7 gives "7" and 42 gives "42".
     */
    private fun unitFormat(i: Int): String {
        val retStr: String
        when (i) {
            in 0..9 -> retStr = "" + Integer.toString(i) + ""
            else -> retStr = "" + i
        }
        return retStr
    }


    fun start() {
        // A null finishTime becomes 0, which makes the remainder negative and finishes at once.
        calculateCountdown(finishTime ?: 0L)
    }

    fun start(lastTime: Long) {
        calculateFinish(lastTime)
    }

    fun stop() {
        countDownTimer?.cancel()
    }

    /**
     * 根据结束时间判断是否需要开启倒计时
     */
    @SuppressLint("SetTextI18n")
    fun calculateCountdown(deadline: Long) {
        // The deadline is in epoch seconds, so the current time is divided by 1000 before
        // subtracting. Only a remainder above 1 second starts the timer.
        timeStamp = deadline - System.currentTimeMillis().div(1000)
        if (timeStamp > 1) {
            countDown()
        } else {
            finish()
        }
    }

    /**
     * 根据时间戳判断是否需要开启倒计时
     */
    @SuppressLint("SetTextI18n")
    fun calculateFinish(lastTime: Long) {
        // lastTime is already a remaining duration in seconds and is used unchanged.
        timeStamp = lastTime
        if (timeStamp > 1) {
            // 开始倒计时
            countDown()
        } else {
            finish()
        }
    }

    fun countDown() {
        // Cancelling first keeps a restart from leaving two timers writing to the same views.
        countDownTimer?.cancel();
        visibility = VISIBLE
        startCallback?.invoke()
        // Runs for timeStamp seconds and ticks every 100 ms so the tenths digit can update.
        countDownTimer = object : CountDownTimer(timeStamp * 1000, 100) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {

                // Rounds to the nearest second: 4600 ms gives 4.6 + 0.5 = 5.1, so 5 is shown.
                times = secToTimes((millisUntilFinished / 1000f + 0.5f).toLong())
                for (i in times.indices) {
                    when (i) {
                        0 -> {
                            countdownHour.text = times[i]
                        }
                        1 -> {
                            countdownMin.text = times[i]
                        }
                        2 -> {
                            countdownSec.text = times[i]
                        }
                    }
                }
                // Tenths digit of the current second: 4600 % 1000 / 100 = 6.
                countdownMillSec.text = "${(millisUntilFinished % 1000 / 100)}"
            }

            override fun onFinish() {
                finish()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancels any running timer and notifies finishCallback, but leaves visibility as it is.
     */
    fun finish() {
        countDownTimer?.cancel()
        finishCallback?.invoke()
    }
}
