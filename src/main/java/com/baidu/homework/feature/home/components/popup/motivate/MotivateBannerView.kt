/*
 * A banner view that shows a title and an action button, and can run an auto-play countdown that
 * rewrites the title each second from a template and calls a supplied function when it reaches
 * zero. Clicks on the action or close view are forwarded to the callback and then stop the
 * countdown. The bind methods, startAutoPlay, pause/resume and the timer callbacks all share the
 * cancelled/paused flags, remainingSeconds and the timer reference. A bind call cancels any
 * running countdown, so startAutoPlay should follow the bind that sets the countdown template.
 */
package com.baidu.homework.feature.home.components.popup.motivate

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R

class MotivateBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MotivateBannerCallback {
        fun onAction()
        fun onClose()
    }

    private val titleView: TextView
    private val actionView: TextView
    private val closeView: ImageView

    private var titleTemplate = ""
    private var countdownTemplate: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var onAutoPlayFire: (() -> Unit)? = null
    private var autoPlayCancelled = false
    private var autoPlayPaused = false

    /** 当前剩余秒数，未自动播放或已取消时为 0 */
    private var remainingSeconds: Int = 0

    private var callback: MotivateBannerCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.motivate_banner_layout, this, true)
        titleView = findViewById(R.id.tv_motivate_banner_title)
        actionView = findViewById(R.id.btn_motivate_banner_action)
        closeView = findViewById(R.id.iv_motivate_banner_close)

        // Both listeners go through the companion functions, which notify the callback before
        // cancelling the countdown.
        actionView.setOnClickListener { onBannerClick(this, it) }
        closeView.setOnClickListener { onCloseClicked(this, it) }
    }

    companion object {
        @JvmStatic
        fun onBannerClick(bannerView: MotivateBannerView, v: View) {
            bannerView.callback?.onAction()
            bannerView.cancelAutoPlay(reason = "clickAction")
        }

        @JvmStatic
        fun onCloseClicked(bannerView: MotivateBannerView, v: View) {
            bannerView.callback?.onClose()
            bannerView.cancelAutoPlay(reason = "clickClose")
        }
    }

    fun setCallback(callback: MotivateBannerCallback?) {
        this.callback = callback
    }

    /**
     * A null or blank countdownTemplate means the countdown never rewrites the title.
     */
    fun bindWatchAdState(title: String, actionText: String, countdownTemplate: String?) {
        cancelAutoPlay(reason = "rebind")
        titleTemplate = title
        this.countdownTemplate = countdownTemplate
        titleView.text = title
        actionView.text = actionText
    }

    fun bindVipState(title: String, actionText: String) {
        cancelAutoPlay(reason = "vip")
        titleTemplate = title
        countdownTemplate = null
        titleView.text = title
        actionView.text = actionText
    }

    /**
     * Any earlier countdown is cancelled first. With seconds ≤ 0, onFire is stored but no timer
     * starts and remainingSeconds stays 0.
     */
    fun startAutoPlay(seconds: Int, onFire: () -> Unit) {
        cancelAutoPlay(reason = "restart")
        autoPlayCancelled = false
        autoPlayPaused = false
        onAutoPlayFire = onFire
        if (seconds <= 0) return
        remainingSeconds = seconds
        startTimer(seconds)
    }

    /**
     * Pausing only happens while a timer exists and the countdown is not cancelled. The timer is
     * discarded, but remainingSeconds is kept so resume can restart from it.
     */
    fun pauseAutoPlay(reason: String) {
        if (autoPlayPaused) return
        val timer = countDownTimer ?: return
        if (autoPlayCancelled) return
        autoPlayPaused = true
        timer.cancel()
        countDownTimer = null
    }

    /**
     * The paused flag is cleared even when there is nothing to resume. A new timer starts from the
     * stored whole-second count, e.g. paused while showing 3 → a fresh 3-second timer.
     */
    fun resumeAutoPlay(reason: String) {
        if (!autoPlayPaused) return
        val fire = onAutoPlayFire ?: run {
            autoPlayPaused = false
            return
        }
        val left = remainingSeconds
        autoPlayPaused = false
        if (left <= 0 || autoPlayCancelled) return
        autoPlayCancelled = false
        startTimer(left)
    }

    /**
     * This returns early only when already cancelled with no timer and no pause. Otherwise it
     * restores the plain title, because the countdown label may have overwritten it.
     */
    fun cancelAutoPlay(reason: String) {
        if (autoPlayCancelled && countDownTimer == null && !autoPlayPaused) return
        autoPlayCancelled = true
        autoPlayPaused = false
        countDownTimer?.cancel()
        countDownTimer = null
        onAutoPlayFire = null
        remainingSeconds = 0
        if (titleTemplate.isNotEmpty()) {
            titleView.text = titleTemplate
        }
    }

    /**
     * Returns 0 once cancelled or when no timer runs; while paused it returns the stored count
     * clamped at 0.
     */
    fun getCountdownRemainingSeconds(): Int {
        if (autoPlayCancelled && !autoPlayPaused) return 0
        if (autoPlayPaused) {
            return if (remainingSeconds < 0) 0 else remainingSeconds
        }
        if (countDownTimer == null) return 0
        return if (remainingSeconds < 0) 0 else remainingSeconds
    }

    private fun startTimer(seconds: Int) {
        remainingSeconds = seconds
        updateCountdownLabel(seconds)
        // Ticks come every 1000 ms; both callbacks ignore work while cancelled or paused.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (autoPlayCancelled || autoPlayPaused) return
                // 向上取整到秒，至少显示 1 秒
                val left = ((millisUntilFinished + 999) / 1000).toInt()
                remainingSeconds = if (left < 1) 1 else left
                updateCountdownLabel(remainingSeconds)
            }

            override fun onFinish() {
                if (autoPlayCancelled || autoPlayPaused) return
                remainingSeconds = 0
                updateCountdownLabel(0)
                // Reaching zero leaves the cancelled flag false and the timer reference set, so
                // getCountdownRemainingSeconds reads 0 from remainingSeconds.
                onAutoPlayFire?.invoke()
            }
        }.start()
    }

    private fun updateCountdownLabel(seconds: Int) {
        // With the template "Play in {seconds}s" and 5, the title becomes "Play in 5s"; both
        // placeholders are replaced.
        val template = countdownTemplate?.takeIf { it.isNotBlank() } ?: return
        if (template.contains("{countdown}") || template.contains("{seconds}")) {
            titleView.text = template
                .replace("{countdown}", seconds.toString())
                .replace("{seconds}", seconds.toString())
        } else {
            // A template without placeholders is shown unchanged on every tick.
            titleView.text = template
        }
    }
}
