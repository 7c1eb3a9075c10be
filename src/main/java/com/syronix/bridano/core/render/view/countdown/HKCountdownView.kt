/*
 * A frame layout that counts down to a finish time passed in as text. bindData only stores the
 * description and finish time. start() builds a fresh CountdownHelper over the lazily inflated
 * views, parses the time, and then either shows the countdown and starts ticking or hides it.
 * stop() cancels the running timer.
 */
package com.syronix.bridano.core.render.view.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import app.display2.DisplayUtils
import com.baidu.homework.R

class HKCountdownView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private var desc: String? = null
    private var finishTime: String? = null
    private var countdownHelper: CountdownHelper? = null

    fun bindData(desc: String?, finishTime: String?) {
        this.desc = desc; this.finishTime = finishTime
    }

    fun start() {
        countdownHelper?.cancelTimer()
        // Reading the lazy view properties here inflates the layout on the first start. The old
        // helper's timer was cancelled just above, so it stops writing to these views.
        countdownHelper = CountdownHelper(root, countdownHour, countdownMinute, countdownSecond, countdownDesc)
        if (finishTime.isNullOrEmpty()) {
            root?.visibility = View.GONE
            countdownDesc.visibility = View.GONE
            return
        }
        val finishTimestamp = try {
            finishTime!!.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0L
        }
        countdownHelper!!.bindTargetTime(finishTimestamp, desc ?: "")
        val diff = countdownHelper!!.computeRemainingSeconds()
        // The countdown is shown only when more than one second is left; a result of exactly 1 or
        // 0 hides the view.
        if (diff > 1) {
            root?.visibility = View.VISIBLE
            countdownDesc.visibility = View.VISIBLE
            countdownHelper?.startTimer()
        } else {
            root?.visibility = View.GONE
            countdownDesc.visibility = View.GONE
        }
    }

    fun stop() {
        countdownHelper?.cancelTimer()
    }

    /**
     * Inflating with this view as the parent attaches the layout and returns this view, so
     * changing root's visibility hides the whole component.
     */
    private val root by lazy { LayoutInflater.from(context).inflate(R.layout.layout_hk_component_countdown, this) }

    private val countdownDesc: TextView by lazy {
        val view = root.findViewById<View>(R.id.countdown_desc) as TextView
        TextStyleUtils.applyBoldStyle(view)
        // Caps the description width at 60 dp converted to pixels.
        view.maxWidth = DisplayUtils.dpToPx(context, 60f)
        view
    }

    private val countdownHour: TextView by lazy { (root.findViewById<View>(R.id.countdown_hour) as TextView).apply { TextStyleUtils.applyBoldStyle(this) } }

    private val countdownMinute: TextView by lazy { (root.findViewById<View>(R.id.countdown_minute) as TextView).apply { TextStyleUtils.applyBoldStyle(this) } }

    private val countdownSecond: TextView by lazy { (root.findViewById<View>(R.id.countdown_second) as TextView).apply { TextStyleUtils.applyBoldStyle(this) } }
}
