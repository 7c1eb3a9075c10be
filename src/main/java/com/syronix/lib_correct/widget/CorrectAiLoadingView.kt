/*
 * A loading view that plays two Lottie animations and steps a three-row status list, driven by a
 * main-thread Handler that ticks every 330 ms. startLottieAnimation resets the rows and the tick
 * counter, then posts a TimerRunnable. Each tick adds the delay to currentTime, and the when block
 * picks the phase from that elapsed value. Rows take turns being the highlighted one (larger,
 * bold, title color, no dots) while the active row's dot label cycles through one to three dots,
 * and the bottom block shifts upward at each handover. stopLottieAnimation hides the animation
 * area and removes the pending tick; otherwise the runnable keeps reposting itself.
 */
package com.syronix.lib_correct.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.homework.base.AppContext
import com.syronix.lib_correct.R

import app.display2.DisplayUtils
import strings.StringUtils

import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the (Context) and (Context, AttributeSet) constructors, so the view can
 * be created from code or inflated from XML.
 */
class CorrectAiLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once, on first access, after init has inflated correct_ai_loading_view into
     * this layout.
     */
    private val mAiIcon by lazy { findViewById<LottieAnimationView>(R.id.correct_ai_lottie) }
    private val mAiBg by lazy { findViewById<LottieAnimationView>(R.id.correct_ai_bg_lottie) }
    private val mAiLottieLayout by lazy { findViewById<RelativeLayout>(R.id.correct_ai_lottie_layout) }
    private val mAiImage by lazy { findViewById<ImageView>(R.id.correct_ai_image) }
    private val mTv1Layout by lazy { findViewById<RelativeLayout>(R.id.correct_ai_tv1_layout) }
    private val mTv1 by lazy { findViewById<TextView>(R.id.correct_ai_tv1) }
    private val mTv1Number by lazy { findViewById<TextView>(R.id.correct_ai_tv1_number) }
    private val mTv2Layout by lazy { findViewById<RelativeLayout>(R.id.correct_ai_tv2_layout) }
    private val mTv2 by lazy { findViewById<TextView>(R.id.correct_ai_tv2) }
    private val mTv2Number by lazy { findViewById<TextView>(R.id.correct_ai_tv2_number) }
    private val mTv3Layout by lazy { findViewById<RelativeLayout>(R.id.correct_ai_tv3_layout) }
    private val mTv3 by lazy { findViewById<TextView>(R.id.correct_ai_tv3) }
    private val mTv3Number by lazy { findViewById<TextView>(R.id.correct_ai_tv3_number) }
    private val mAiBottomScroll by lazy { findViewById<LinearLayout>(R.id.correct_ai_bottom_layout_scroll) }
    /**
     * Created on each start; isInitialized guards both removal points, because before the first
     * start nothing has been posted.
     */
    private lateinit var timerRunnable: TimerRunnable
    /**
     * Bound to the main looper, so every tick runs on the UI thread and may touch the views
     * directly.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Elapsed milliseconds since the sequence started, always a multiple of delay; reset to 0 on
     * each start.
     */
    private var currentTime = 0L
    /**
     * The when branches in TimerRunnable match literal multiples of 330, so changing this value
     * without changing them makes most ticks fall through to the else branch.
     */
    private val delay = 330L
    private val character: String = "."

    init {
        inflate(context, R.layout.correct_ai_loading_view, this)
    }
    /**
     * Puts the sequence back at phase one: row 1 is highlighted, row 2 is dim, and row 3 is dim
     * and hidden; the first tick is scheduled one delay later.
     */
    private fun initAiBottomScrollView() {
        currentTime = 0

        // Removing the old runnable first keeps repeated starts from running two timers that both
        // advance currentTime.
        if (::timerRunnable.isInitialized) {
            handler.removeCallbacks(timerRunnable)
        }
        timerRunnable = TimerRunnable()
        // The bottom block starts 55 dp down; the later phases move it to 22 dp and then to -9 dp
        // as each row takes over.
        mAiBottomScroll.translationY = DisplayUtils.dpToPx(
            AppContext.appContext,
            55f
        ).toFloat()
        // Highlighted style: scale 1.2, bold (style 1), no dots, 20 dp gap before the number
        // label, title color.
        setTv1Layout(1.2f, "", 1, 20f, R.color.correct_ai_title_color, View.VISIBLE)
        setTv2Layout(
            1.0f,
            StringUtils.repeat(character, 3),
            0,
            0f, R.color.correct_ai_tip_color, View.VISIBLE)
        setTv3Layout(
            1.0f,
            StringUtils.repeat(character, 3),
            0,
            0f,
            R.color.correct_ai_tip_color, View.INVISIBLE
        )
        handler.postDelayed(timerRunnable, delay)

    }

    /**
     * @param scaleValue    放大系数
     * @param durationValue 动画时长
     */
    private fun setScale(view: View, scaleValue: Float, durationValue: Long) {
        // Callers pass a duration of 0, so the scale is applied at once; a longer duration would
        // ease in and out.
        view.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(durationValue)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    /**
     * 设置ItemLayout的属性
     *
     * @param scaleVaule       缩放倍数float类型
     * @param tvString         显示的字符串
     * @param tvStyle          字体样式 0是普通样式，1是粗体
     * @param tvNumberMargin   点的距离
     * @param tvColor          字体颜色
     * @param showFLag invisble，gone，visible
     */
    private fun setTv1Layout(
        scaleVaule: Float,
        tvString: String,
        tvStyle: Int,
        tvNumberMargin: Float,
        tvColor: Int,
        showFLag: Int
    ) {
        // The three setTvNLayout functions differ only in which row's views they change, so a
        // change to one usually belongs in all three.
        mTv1Layout.visibility = showFLag
        setScale(mTv1, scaleVaule, 0)
        setScale(mTv1Number, scaleVaule, 0)
        mTv1Number.text = tvString
        // Typeface.defaultFromStyle maps 0 to normal and 1 to bold.
        mTv1.typeface = Typeface.defaultFromStyle(tvStyle)
        mTv1Number.typeface = Typeface.defaultFromStyle(tvStyle)
        // Only the left margin is set, converted from dp to px, on the label's existing
        // RelativeLayout params.
        val paramsp2 = mTv1Number.layoutParams as RelativeLayout.LayoutParams
        paramsp2.setMargins(DisplayUtils.dpToPx(AppContext.appContext, tvNumberMargin), 0, 0, 0)
        mTv1.setTextColor(context.resources.getColor(tvColor))
        mTv1Number.setTextColor(context.resources.getColor(tvColor))
    }

    private fun setTv2Layout(
        scaleVaule: Float,
        tvString: String,
        tvStyle: Int,
        tvNumberMargin: Float,
        tvColor: Int,
        showFLag: Int
    ) {
        mTv2Layout.visibility = showFLag
        setScale(mTv2, scaleVaule, 0)
        setScale(mTv2Number, scaleVaule, 0)
        mTv2Number.text = tvString
        mTv2.typeface = Typeface.defaultFromStyle(tvStyle)
        mTv2Number.typeface = Typeface.defaultFromStyle(tvStyle)
        val paramsp2 = mTv2Number.layoutParams as RelativeLayout.LayoutParams
        paramsp2.setMargins(DisplayUtils.dpToPx(AppContext.appContext, tvNumberMargin), 0, 0, 0)
        mTv2.setTextColor(context.resources.getColor(tvColor))
        mTv2Number.setTextColor(context.resources.getColor(tvColor))
    }

    private fun setTv3Layout(
        scaleVaule: Float,
        tvString: String,
        tvStyle: Int,
        tvNumberMargin: Float,
        tvColor: Int,
        showFLag: Int
    ) {
        mTv3Layout.visibility = showFLag
        setScale(mTv3, scaleVaule, 0)
        setScale(mTv3Number, scaleVaule, 0)
        mTv3Number.text = tvString
        mTv3.typeface = Typeface.defaultFromStyle(tvStyle)
        mTv3Number.typeface = Typeface.defaultFromStyle(tvStyle)
        val paramsp2 = mTv3Number.layoutParams as RelativeLayout.LayoutParams
        paramsp2.setMargins(DisplayUtils.dpToPx(AppContext.appContext, tvNumberMargin), 0, 0, 0)
        mTv3.setTextColor(context.resources.getColor(tvColor))
        mTv3Number.setTextColor(context.resources.getColor(tvColor))
    }


    /**
     * 自动开启lottie动效动画
     */
    fun startLottieAnimation() {
        // Calling this again restarts the text sequence from phase one, because
        // initAiBottomScrollView clears the counter and the pending tick.
        initAiBottomScrollView()
        mAiLottieLayout.visibility = View.VISIBLE
        mAiIcon.playAnimation()
        mAiBg.playAnimation()
    }

    /**
     * 自动停止lottie动效动画
     */
    fun stopLottieAnimation() {
        // Only the animation area is hidden; the text rows keep whatever phase they had reached.
        mAiLottieLayout.visibility = View.GONE
        mAiIcon.cancelAnimation()
        mAiBg.cancelAnimation()
        // Before the first startLottieAnimation, timerRunnable is uninitialized and nothing is posted.
        if (::timerRunnable.isInitialized) {
            handler.removeCallbacks(timerRunnable)
        }
    }

    fun setImageBitmap() {
    }
    /**
     * An inner class, so it can read and write the view's counter, views and handler.
     */
    inner class TimerRunnable : Runnable {
        override fun run() {
            val view = this@CorrectAiLoadingView
            val oldDelay = view.currentTime
            view.currentTime = oldDelay + view.delay
            // The phase is chosen by tick number: ticks 1 to 5 animate row 1, tick 6 hands over to
            // row 2, ticks 7 to 11 animate row 2, tick 12 hands over to row 3, and every later
            // tick animates row 3.
            when (view.currentTime) {
                330L, 660L, 990L, 1320L, 1650L -> {
                    // The dot count is the tick number mod 3, with 0 mapped to 3; ticks 1 to 5
                    // give 1, 2, 3, 1 and 2 dots.
                    var value: Int = (view.currentTime / view.delay % 3).toInt()
                    if (value == 0) {
                        value = 3
                    }
                    view.mTv1Number.text = StringUtils.repeat(view.character, value)
                }
                // Tick 6: row 1 is dimmed to three dots, row 2 becomes highlighted, row 3 becomes
                // visible, and the block moves up to 22 dp.
                1980L -> {
                    view.mAiBottomScroll.translationY = DisplayUtils.dpToPx(
                        AppContext.appContext,
                        22f
                    ).toFloat()
                    view.setTv1Layout(
                        1f,
                        StringUtils.repeat(view.character, 3),
                        0,
                        0f,
                        R.color.correct_ai_tip_color, View.VISIBLE
                    )
                    view.setTv2Layout(
                        1.2f,
                        "",
                        1,
                        20f, R.color.correct_ai_title_color, View.VISIBLE
                    )
                    view.setTv3Layout(
                        1f,
                        StringUtils.repeat(view.character, 3),
                        0,
                        0f,
                        R.color.correct_ai_tip_color, View.VISIBLE
                    )
                }
                2310L, 2640L, 2970L, 3300L, 3630L -> {
                    // Ticks 7 to 11 give 7%3=1, 8%3=2, 9%3=0→3, 10%3=1 and 11%3=2 dots on row 2.
                    var value: Int = (view.currentTime / view.delay % 3).toInt()
                    if (value == 0) {
                        value = 3
                    }
                    view.mTv2Number.text = StringUtils.repeat(view.character, value)
                }
                // Tick 12: the block moves to -9 dp, row 1 is hidden, row 2 is dimmed, and row 3
                // becomes highlighted.
                3960L -> {
                    view.mAiBottomScroll.translationY = -DisplayUtils.dpToPx(
                        AppContext.appContext,
                        9f
                    ).toFloat()
                    view.setTv1Layout(
                        1f,
                        StringUtils.repeat(view.character, 3),
                        0,
                        0f,
                        R.color.correct_ai_tip_color, View.INVISIBLE
                    )
                    view.setTv2Layout(
                        1f,
                        StringUtils.repeat(view.character, 3),
                        0,
                        0f,
                        R.color.correct_ai_tip_color, View.VISIBLE
                    )
                    view.setTv3Layout(
                        1.2f,
                        "",
                        1,
                        20f, R.color.correct_ai_title_color, View.VISIBLE
                    )
                }
                else -> {
                    // From tick 13 onward, row 3 cycles through 1, 2 and 3 dots for as long as the
                    // timer keeps running.
                    var value: Int = (view.currentTime / view.delay % 3).toInt()
                    if (value == 0) {
                        value = 3
                    }
                    view.mTv3Number.text = StringUtils.repeat(view.character, value)
                }
            }
            // The runnable reposts itself after every tick, so the cycle ends only when
            // stopLottieAnimation or a restart removes it.
            view.handler.postDelayed(this, view.delay)
        }
    }
}
