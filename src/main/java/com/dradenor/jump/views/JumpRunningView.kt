/*
 * A full-screen overlay for a jump-rope session that inflates one layout and exposes setters the
 * caller drives as counts, time, break counts, coins, records and errors change. Transient views
 * (the footer, the count text and the rope reminder) fade in and then hide after a delay. The
 * fade-out is scheduled as a Runnable stored in the view's tag, so a repeated show can cancel a
 * pending hide. A single isHiding flag is shared by every fade-out and is read by the touch
 * handler to decide whether a tap hides or shows the footer. Error-state calls are forwarded to
 * the embedded state view.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.dradenor.jump.R
import com.dradenor.jump.utils.isRemindPer10
import com.dradenor.jump.utils.isRemindPer5
import com.dradenor.jump.utils.isTypeFreeMode

/**
 * JvmOverloads generates overloads by dropping trailing parameters, so every overload that takes
 * attrs also takes startType before it. startType is read only in init, to decide whether the stop
 * button is shown.
 */
class JumpRunningView @JvmOverloads constructor(
    context: Context,
    startType: Int = 1,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mCoinView: JumpSportCoinView
    private var footerLayout: View? = null
    private var voice: ImageView? = null
    private var back: ImageView? = null
    private val mBtnShowCase: ImageView
    private var left: JumpTimerView? = null
    private var right: JumpTextView? = null
    private var countText: AppCompatTextView? = null
    private var resultImg: ImageView? = null
    private var stopImg: ImageView? = null
    /**
     * Set to true as soon as a fade-out is scheduled, not when it starts, and cleared only when a
     * fade-out animation ends; it is shared by all views passed to hideViewWithAnimation.
     */
    private var isHiding: Boolean = false
    private var stateView: JumpRunningStateView? = null
    private val mIvRemind: ImageView
    private val mTvTitle: TextView
    private val tvProgressTip: TextView

    /**
     * Each ACTION_DOWN toggles the footer. It hides at once when the footer is visible and no
     * fade-out is pending; otherwise it fades in, which replays the fade-in even if the footer is
     * already visible. The event is still passed to the superclass afterwards.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val fl = footerLayout
                    if (fl != null) {
                        if (fl.visibility == View.VISIBLE && isHiding == false) {
                            hideViewWithAnimation(fl, 0L)
                        } else {
                            showViewWithAnimation(fl)
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    init {
        // Every findViewById below depends on this inflation having attached the layout to this
        // view first.
        View.inflate(context, R.layout.jump_running_view, this)
        mCoinView = findViewById(R.id.sport_coin_view)
        footerLayout = findViewById(R.id.footer_layout)
        voice = findViewById(R.id.jump_btn_voice)
        back = findViewById(R.id.jump_btn_back)
        mBtnShowCase = findViewById(R.id.btn_show_case)
        left = findViewById(R.id.jump_running_left_text)
        right = findViewById(R.id.jump_running_right_text)
        right?.setText("")
        countText = findViewById(R.id.jump_running_count_text)
        resultImg = findViewById(R.id.jump_custom_img)
        stopImg = findViewById(R.id.image_stop_jump)
        stateView = findViewById(R.id.jump_running_state_view)
        mIvRemind = findViewById(R.id.iv_rope_reminder)
        mTvTitle = findViewById(R.id.tv_title)
        tvProgressTip = findViewById(R.id.tv_progress_tip)

        left?.setOrangeBackground()
        right?.setAnimation(true)
        right?.setTextSize(40)
        resultImg?.visibility = View.GONE
        countText?.visibility = View.GONE
        left?.visibility = View.INVISIBLE
        right?.visibility = View.INVISIBLE

        // Posted so the footer is laid out before the hide is scheduled; the fade-out then starts
        // about 3.1 s after construction.
        footerLayout?.postDelayed({
            hideViewWithAnimation(footerLayout!!, 3000)
        }, 100)
        // The stop button is revealed only in free mode; otherwise it keeps whatever visibility
        // the layout gives it.
        if (startType.isTypeFreeMode()) {
            stopImg?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a milestone icon for 2 s when count hits a threshold for the session type. Types 12
     * and 45 never show one. Type 11 and the per-5/per-10 types use 10 to 60, 80, 100 and 120, so
     * count 70 returns without showing anything. All other types use 20, 100, 200 and 300.
     */
    fun showRopeRemind(type: Int, count: Int) {
        if (type == 12 || type == 45) {
            return
        } else if (
            type == 11 ||
            type.isRemindPer5() ||
            type.isRemindPer10()
        ) {
            when (count) {
                10,
                20,
                30,
                40,
                50,
                60,
                80,
                100,
                120 -> {
                    val resId = when (count) {
                        10 -> R.drawable.icon_rope_10
                        20 -> R.drawable.icon_rope_20
                        30 -> R.drawable.icon_rope_30
                        40 -> R.drawable.icon_rope_40
                        50 -> R.drawable.icon_rope_50
                        60 -> R.drawable.icon_rope_60
                        80 -> R.drawable.icon_rope_80
                        100 -> R.drawable.icon_rope_100
                        120 -> R.drawable.icon_rope_120
                        else -> R.drawable.icon_rope_20
                    }
                    mIvRemind.setImageResource(resId)
                }
                else -> {
                    return
                }
            }
        } else {
            when (count) {
                20,
                100,
                200,
                300
                -> {
                    when (count) {
                        20 -> mIvRemind.setImageResource(R.drawable.icon_rope_20)
                        100 -> mIvRemind.setImageResource(R.drawable.icon_rope_100)
                        200 -> mIvRemind.setImageResource(R.drawable.icon_rope_200)
                        300 -> mIvRemind.setImageResource(R.drawable.icon_rope_300)
                    }
                }
                else -> {
                    return
                }
            }
        }
        // Reached only after an icon was set; every non-milestone branch returns earlier.
        mIvRemind.visibility = View.VISIBLE
        // Each call posts its own hide without cancelling earlier ones, so a pending hide from a
        // previous milestone can cut a newer icon short.
        postDelayed({
            mIvRemind.visibility = View.GONE
        }, 2000)
    }


    /**
     * 设置次数
     */
    fun setCount(count: Int): JumpRunningView {
        // Fires only on nonzero multiples of 50. For example, 150 sets the right text to "150" and
        // flashes "+150"; 0 and 75 do nothing.
        if (count % 50 == 0 && count != 0) {
            countText?.setTextSize(44f)
            right?.setText(count.toString())
            countText?.text = "+$count"
            countText?.let { showAndDelayHide(it) }
        }
        return this
    }

    /**
     * 设置新纪录
     */
    fun setNewRecordImg() {
        // Posted so the image and animation run on the UI thread after pending layout. The image
        // animates in, and 3 s later the out animation starts; the view becomes GONE when that
        // animation ends.
        resultImg?.post {
            resultImg?.visibility = View.VISIBLE
            resultImg?.setImageResource(R.mipmap.jump_res_result_running_new_record_icon)
            val anim = AnimationUtils.loadAnimation(resultImg!!.context, R.anim.jump_new_record_tag_anim)
            resultImg?.startAnimation(anim)
            resultImg?.postDelayed({
                val animOut = AnimationUtils.loadAnimation(resultImg!!.context, R.anim.jump_new_record_tag_out_anim)
                animOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        resultImg?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                resultImg?.startAnimation(animOut)
            }, 3000)
        }
    }

    /**
     * 设置时间
     */
    fun setTime(time: Int) {
        left?.setTimer(time)
    }

    /**
     * 设置中断次数
     */
    fun setBreakCount(count: Int) {
        // Builds a string of the form 中断N次. The size is applied on every call, but the text is
        // re-flashed only when it differs from the current text and count is nonzero, so repeated
        // calls with the same count don't restart the fade.
        val text = "中断" + count + "次"
        countText?.setTextSize(32f)
        if (countText?.text != text && count != 0) {
            countText?.text = text
            countText?.let { showAndDelayHide(it) }
        }
    }

    /**
     * 设置金币数量
     */
    fun setGoldCoin(highCoin: Int, totalCoin: Int) {
        mCoinView.visibility = View.VISIBLE
        mCoinView.updateCoinNum(totalCoin)

    }

    fun hideGoldCoin() {
        mCoinView.visibility = View.GONE
    }

    /**
     * A Runnable in the tag is a fade-out still waiting to run. It is cancelled so that an older
     * delayed hide cannot fire during the new 3 s display window, and the tag is cleared before a
     * fresh hide is scheduled.
     */
    private fun showAndDelayHide(view: View) {
        val runnable = view.tag
        if (runnable != null) {
            if (runnable is Runnable) {
                view.removeCallbacks(runnable)
                view.tag = null
            }
        }
        showViewWithAnimation(view)
        hideViewWithAnimation(view, 3000)
    }

    /**
     * Fades from alpha 0 to 1 over 300 ms. Visibility is set first because an animation on a GONE
     * view is not drawn.
     */
    private fun showViewWithAnimation(view: View) {
        view.visibility = View.VISIBLE
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 300
        animation.interpolator = AccelerateInterpolator()
        animation.repeatCount = 0
        animation.repeatMode = Animation.INFINITE
        view.startAnimation(animation)
    }

    /**
     * Schedules a 300 ms fade-out after delay ms and stores the Runnable in the view's tag so
     * showAndDelayHide can cancel it. The view becomes GONE only when the animation ends, and that
     * end also clears isHiding.
     */
    private fun hideViewWithAnimation(view: View, delay: Long) {
        isHiding = true
        val runnable = Runnable {
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 300
            animation.interpolator = AccelerateInterpolator()
            animation.repeatCount = 0
            animation.repeatMode = Animation.INFINITE
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    isHiding = false
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
            view.startAnimation(animation)
            // Clears the tag once the hide has started, so a later showAndDelayHide finds nothing
            // to cancel.
            view.tag = null
        }
        view.tag = runnable
        view.postDelayed(runnable, delay)
    }


    /**
     * 设置声音状态
     */
    fun setVoiceState(isSelected: Boolean) {
        voice?.isSelected = isSelected
        val resId = if (voice?.isSelected == true) {
            R.drawable.jump_btn_voice_open1
        } else {
            R.drawable.jump_btn_voice_close1
        }
        voice?.setImageResource(resId)
    }

    /**
     * 设置声音点击
     */
    fun setOnVoiceClick(listener: OnClickListener?) {
        // Toggles the selected state and icon before calling the listener, so the listener can
        // read the new state from v.isSelected.
        voice?.setOnClickListener { v ->
            val isSelected = voice?.isSelected ?: false
            voice?.isSelected = !isSelected
            val resId = if (voice?.isSelected == true) {
                R.drawable.jump_btn_voice_open1
            } else {
                R.drawable.jump_btn_voice_close1
            }
            voice?.setImageResource(resId)
            listener?.onClick(v)
        }
    }

    /**
     * The listener is attached even when the stop button stays hidden outside free mode.
     */
    fun setStopClick(listener: OnClickListener?) {
        stopImg?.setOnClickListener(listener)
    }

    /**
     * 设置返回按键点击
     */
    fun setOnBackClick(listener: OnClickListener?) {
        back?.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }

    /**
     * 设置展柜按钮点击
     */
    fun setOnShowCaseClick(listener: OnClickListener?) {
        mBtnShowCase.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }

    /**
     * 设置异常状态
     */
    fun setErrorState(errorState: Int) {
        stateView?.setState(errorState)
    }

    /**
     * 重置异常状态
     */
    fun resetErrorState() {
        stateView?.resetState()
    }

    /**
     * 异常状态发生变化
     */
    fun setErrorStateChange(callback: ((errorState: Int) -> Unit)?) {
        stateView?.setErrorStateChange(callback)
    }

    /**
     * 异常状态埋点上报
     */
    fun buryPoint() {
        stateView?.buryPoint()
    }

    /**
     * The title is always set, but the tip text and typeface change only when progressTip contains
     * "/"; otherwise the previous tip stays.
     */
    fun setProgressInfo(title: String, progressTip: String) {
        mTvTitle.text = title
        val i = progressTip.indexOf("/")
        if(i != -1 && i < progressTip.length) {
            // Loads the typeface from assets on every call.
            val typeface: Typeface = Typeface.create(Typeface.createFromAsset(context.assets, "font/nunito_black.ttf"), Typeface.BOLD)
            tvProgressTip.typeface = typeface

            val spannableStringBuilder = SpannableStringBuilder(progressTip)
            // Colours the text from the slash to the end. For "3/10", i is 1, so "/10" (indices 1
            // to 4) takes the white_56 colour and "3" keeps the default colour.
            spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_56)), i, progressTip.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            tvProgressTip.text = spannableStringBuilder
        }
    }
}
