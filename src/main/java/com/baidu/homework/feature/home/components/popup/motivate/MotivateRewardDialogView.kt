/*
 * Shows a reward prompt with a title, subtitle, ad button, VIP link and close icon, and runs an
 * optional per-second countdown that is written into the ad button's text. Clicks on all three
 * controls go through the companion's static handlers, which notify the registered callback and
 * then stop the countdown. The timer reference, the paused and cancelled flags and
 * remainingSeconds together encode the idle, running, paused and cancelled states. Pause and
 * resume do nothing until startAutoPlay has started a timer, and onCountdownFinished fires only
 * when that timer runs out untouched.
 */
package com.baidu.homework.feature.home.components.popup.motivate

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.homework.R

/**
 * 激励弹窗内容视图。
 * - 标题、副标题、按钮及开通会员文案可由外层通过 `bindContent()` 传入。
 * - 按钮文案可由外层传入 `{countdown}` / `{seconds}` 模板，内部根据倒计时动态渲染秒数。
 * - 仅在 `startAutoPlay()` 后启动倒计时，调用 `cancelAutoPlay()` 会中断回调。
 *   可调用 `pauseAutoPlay()` / `resumeAutoPlay()` 暂停、恢复倒计时。
 * - 提供倒计时状态及暂停/恢复/取消能力。
 */
class MotivateRewardDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives user actions and countdown completion; each click handler calls its method before
     * it cancels the countdown.
     */
    interface Callback2 {
        fun onVipClick()
        fun onWatchAdClick()
        fun onCountdownFinished()
        fun onClose()
    }

    private val titleView: TextView
    private val subtitleView: TextView
    private val watchAdView: TextView
    private val openVipView: TextView
    private val closeView: ImageView

    private var callback: Callback2? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the last non-blank button text from bindContent; it is restored on cancel and used as
     * the label template when countdownTemplate is null or blank.
     */
    private var buttonTemplate: String = ""
    /**
     * Stored as given, even null or blank, so each bindContent call replaces the previous
     * countdown template.
     */
    private var countdownTemplate: String? = null
    private var autoPlayPaused: Boolean = false
    /**
     * Starts false, so the first cancelAutoPlay on a fresh view still runs its body.
     */
    private var autoPlayCancelled: Boolean = false
    /**
     * Holds the whole seconds left and is updated on every tick; it is kept across a pause so
     * resumeAutoPlay can restart from it.
     */
    private var remainingSeconds: Int = 0

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.home_motivate_reward_dialog_layout, this, true)

        // Cuts the content to the outline of the root view.
        findViewById<View>(R.id.constraint_motivate_reward_dialog_layout_root).clipToOutline = true

        titleView = findViewById(R.id.tv_dialog_title)
        subtitleView = findViewById(R.id.tv_dialog_subtitle)
        watchAdView = findViewById(R.id.tv_dialog_button)
        openVipView = findViewById<TextView>(R.id.tv_open_vip)
        closeView = findViewById(R.id.iv_btn_close)

        watchAdView.setOnClickListener {
            handleWatchAdClick(this, it)
        }
        openVipView.setOnClickListener {
            handleVipClick(this, it)
        }
        closeView.setOnClickListener {
            handleCloseClick(this, it)
        }
    }

    /**
     * 绑定文案内容。
     */
    fun bindContent(
        title: String?,
        subtitle: String?,
        buttonText: String?,
        countdownText: String?,
        vipText: String?
    ) {
        // A null or blank value leaves the current text in place instead of clearing it.
        title?.takeIf { !it.isBlank() }?.let { titleView.text = it }
        subtitle?.takeIf { !it.isBlank() }?.let { subtitleView.text = it }
        buttonText?.takeIf { !it.isBlank() }?.let {
            buttonTemplate = it
            watchAdView.text = buttonTemplate
        }
        countdownTemplate = countdownText
        vipText?.takeIf { !it.isBlank() }?.let { openVipView.text = it }
    }

    /**
     * 开启自动回调倒计时。
     * 传入 [seconds] 表示倒计时时长，传 0 则不回调。
     */
    fun startAutoPlay(seconds: Int) {
        // Stops any running or paused timer first, so two timers never write to the same label.
        cancelAutoPlay("restart")
        autoPlayCancelled = false
        autoPlayPaused = false
        if (seconds <= 0) {
            return
        }
        startTimer(seconds)
    }

    /**
     * 取消自动回调倒计时。
     */
    fun cancelAutoPlay(reason: String) {
        // Skips the reset when the view is already idle after a cancel; a paused view has no timer
        // but is not cancelled, so it still gets cleared here.
        if (autoPlayCancelled && countDownTimer == null && !autoPlayPaused) {
            return
        }
        autoPlayCancelled = true
        autoPlayPaused = false
        countDownTimer?.cancel()
        countDownTimer = null
        remainingSeconds = 0
        if (buttonTemplate.isNotEmpty()) {
            watchAdView.text = buttonTemplate
        }
    }

    /**
     * 暂停自动回调倒计时，保留剩余秒数。
     */
    fun pauseAutoPlay(reason: String) {
        if (autoPlayPaused) {
            return
        }
        // There is nothing to pause without a timer. A finished timer is still referenced, so
        // pausing after it ends only sets the flag, and a later resume sees 0 seconds.
        val timer = countDownTimer ?: return
        if (autoPlayCancelled) {
            return
        }
        autoPlayPaused = true
        // Cancelling stops further onTick and onFinish calls; remainingSeconds keeps the last
        // tick's value, for example 4 after a tick at 3200 ms.
        timer.cancel()
        countDownTimer = null
    }

    /**
     * 恢复自动回调倒计时，从暂停时的剩余秒数继续。
     */
    fun resumeAutoPlay(reason: String) {
        if (!autoPlayPaused) {
            return
        }
        val seconds = remainingSeconds
        autoPlayPaused = false
        // The paused flag is already cleared, so returning here leaves the view neither paused nor
        // running.
        if (seconds <= 0 || autoPlayCancelled) {
            return
        }
        autoPlayCancelled = false
        startTimer(seconds)
    }

    /**
     * 获取当前倒计时剩余秒数。
     */
    fun getCountdownRemainingSeconds(): Int {
        // Returns 0 once cancelled, or when there is no timer and the view is not paused; a
        // finished timer returns remainingSeconds, which onFinish set to 0.
        if (autoPlayCancelled && !autoPlayPaused) {
            return 0
        }
        if (autoPlayPaused) {
            return if (remainingSeconds < 0) 0 else remainingSeconds
        }
        if (countDownTimer == null) {
            return 0
        }
        return if (remainingSeconds < 0) 0 else remainingSeconds
    }

    /**
     * 供外层注册回调。
     */
    fun setCallback(callback: MotivateRewardDialogView.Callback2?) {
        this.callback = callback
    }

    /**
     * 取消倒计时并清除回调。
     */
    fun release() {
        cancelAutoPlay("release")
        callback = null
    }

    private fun startTimer(seconds: Int) {
        remainingSeconds = seconds
        updateCountdownLabel(seconds)
        // The total is seconds*1000 ms with one tick per second; for example, 6 gives ticks near
        // 6000, 5000 and so on.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Drops callbacks that arrive after a pause or cancel.
                if (autoPlayCancelled || autoPlayPaused) {
                    return
                }
                // Rounds the milliseconds up to whole seconds so the label never shows 0 before
                // onFinish: 5001 becomes 6, 4999 becomes 5 and 1 becomes 1.
                val remaining = ((millisUntilFinished + 999) / 1000).toInt().coerceAtLeast(1)
                remainingSeconds = remaining
                updateCountdownLabel(remaining)
            }

            override fun onFinish() {
                if (autoPlayCancelled || autoPlayPaused) {
                    return
                }
                remainingSeconds = 0
                updateCountdownLabel(0)
                // Fires only when the timer completes on its own; countDownTimer stays set
                // afterwards.
                callback?.onCountdownFinished()
            }
        }.apply { start() }
    }

    private fun updateCountdownLabel(seconds: Int) {
        // A non-blank countdown template wins; otherwise the button text is used.
        val template = countdownTemplate?.takeIf { !it.isBlank() } ?: buttonTemplate
        // Both placeholders get the same number, so "Watch ({seconds}s)" with 3 becomes "Watch
        // (3s)". Without either placeholder, the label comes from the string resource with the
        // seconds passed in, and the template text is ignored.
        if (template.contains("{countdown}") || template.contains("{seconds}")) {
            watchAdView.text = template
                .replace("{countdown}", seconds.toString())
                .replace("{seconds}", seconds.toString())
        } else {
            watchAdView.text = context.getString(R.string.motivate_reward_countdown_fallback, seconds)
        }
    }

    companion object {
        const val DEFAULT_COUNTDOWN_SECONDS = 6

        @JvmStatic
        fun handleCloseClick(popupView: MotivateRewardDialogView, v: View) {
            // The callback runs before cancelAutoPlay, so inside onClose the countdown is still
            // live and getCountdownRemainingSeconds reports its value.
            popupView.callback?.onClose()
            popupView.cancelAutoPlay("clickClose")
        }

        @JvmStatic
        fun handleWatchAdClick(popupView: MotivateRewardDialogView, v: View) {
            popupView.callback?.onWatchAdClick()
            popupView.cancelAutoPlay("clickWatchAd")
        }

        /** The reward comes from watching the ad. */
        @JvmStatic
        fun onRewardViewClick(popupView: MotivateRewardDialogView, v: View) = handleWatchAdClick(popupView, v)

        /** Hands the click to the handler of the button that was clicked. */
        @JvmStatic
        fun onViewClick(popupView: MotivateRewardDialogView, v: View) = when (v) {
            // Matches by view reference; any other view, including the ad button, falls through to
            // the watch-ad handler.
            popupView.openVipView -> handleVipClick(popupView, v)
            popupView.closeView -> handleCloseClick(popupView, v)
            else -> handleWatchAdClick(popupView, v)
        }

        @JvmStatic
        fun handleVipClick(popupView: MotivateRewardDialogView, v: View) {
            // The same order applies here: onVipClick sees the countdown before it is cancelled.
            popupView.callback?.onVipClick()
            popupView.cancelAutoPlay("clickVip")
        }
    }
}
