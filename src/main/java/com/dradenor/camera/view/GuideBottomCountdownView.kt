/*
 * A bottom guide bar holding two inflated layouts, a default one and a new one, and the style
 * setters show one and hide the other. Choosing the new style starts a three-second countdown in
 * the new layout's tip. When it ends, showNewAnim changes the tip, loads and plays a Lottie
 * animation, and 1.5 s later calls the owner's setAutoJump callback. One countdownCancelled flag,
 * set by cancelCountdown, silences pending ticks, the timer's finish, the animation load and the
 * jump; detaching, or hiding with GONE, calls it. Click, tip and text setters apply to both
 * layouts, while the pulsing button animation runs only on the default layout's button.
 */
package com.dradenor.camera.view

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.baidu.homework.widget.SecureLottieAnimationView
import com.dradenor.camera.R
import com.dradenor.camera.ext.id
import com.dradenor.camera.view.example.ExampleIndicatorView

/**
 * 底部引导默认版本
 */
class GuideBottomCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Views of the default layout; each is read through the matching getter below.
     */
    private val guideLayoutLazy = id<View>(R.id.guide_layout)
    private val textViewLazy = id<ExampleIndicatorView>(R.id.guide_tv)
    private val imageViewLazy = id<ImageView>(R.id.guide_btn)


    /**
     * Views of the new layout, including the Lottie view that plays after the countdown and
     * carries the jump runnable.
     */
    private val guideLayoutNewLazy = id<View>(R.id.guide_layout_new)
    private val textViewNewLazy = id<ExampleIndicatorView>(R.id.guide_tv_new)
    private val imageViewNewLazy = id<ImageView>(R.id.guide_btn_new)
    private val lottieViewLazy = id<SecureLottieAnimationView>(R.id.guide_lottie_view_new)


    /**
     * Asset paths for the animation JSON and for the folder its images are read from.
     */
    private val LOTTIE_DATA = "anim/camera_guide/data.json"
    private val LOTTIE_IMAGES = "anim/camera_guide/images"

    /**
     * One instance, posted on lottieView in showNewAnim and removed there by cancelCountdown, so
     * removeCallbacks can match it.
     */
    private val autoJumpRunnable = Runnable { runAutoJump(this) }
    /**
     * Prefix of the countdown tip; setLoadingText changes it for later updates.
     */
    private var loadingText = "点击立即体验"
    private var countdownCancelled = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Invoked by runAutoJump after the new-style countdown and the 1.5 s delay; if null, nothing
     * happens.
     */
    var setAutoJump: (() -> Unit)? =null


    private val guideLayout: View get() = guideLayoutLazy.value

    private val guideLayoutNew: View get() = guideLayoutNewLazy.value

    private val textView: ExampleIndicatorView get() = textViewLazy.value

    private val textViewNew: ExampleIndicatorView get() = textViewNewLazy.value

    private val imageView: ImageView get() = imageViewLazy.value

    private val imageViewNew: ImageView get() = imageViewNewLazy.value

    private val lottieView: SecureLottieAnimationView get() = lottieViewLazy.value

    init {
        // Inflates into this view itself, so the guide views read below come from this layout.
        inflate(context, R.layout.layout_guide_bottom_countdown, this)
        // 默认显示normal版本
        guideLayout.isVisible = true
        guideLayoutNew.isVisible = false
    }

    //设置文案新样式应用
    fun setNewStyle() {
        guideLayoutNew.isVisible = true
        guideLayout.isVisible = false
        // On finish the countdown hands over to showNewAnim, unless it was cancelled first.
        startCountdown { showNewAnim() }
    }

    //设置文案默认样式应用
    fun setNormalStyle() {
        guideLayout.isVisible = true
        guideLayoutNew.isVisible = false
    }

    /**
     * For "点击立即体验" and 3 this builds "点击立即体验 3s", and the 16 dp span covers chars 7 to 8. The span
     * starts at the first occurrence of the number's digits in the whole string.
     */
    private fun updateCountdownText(seconds: Int) {
        val full = "$loadingText ${seconds}s"
        val start = full.indexOf(seconds.toString())
        val end = start + seconds.toString().length
        val spannable = SpannableString(full)
        spannable.setSpan(
            AbsoluteSizeSpan(16, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textViewNew.setTipText(spannable)
    }


    fun setLoadingText(text: String) {
        loadingText = text
    }

    fun startCountdown(onFinish: (() -> Unit)? = null) {
        // Clears an earlier cancel and stops any running timer, so calling again restarts from 3.
        countdownCancelled = false
        countDownTimer?.cancel()
        val total = 3
        updateCountdownText(total)
        // 2999 ms with 1000 ms steps: ticks near 2999, 1999 and 999 ms give 2+1, 1+1 and 0+1,
        // showing 3, 2, 1. A full 3000 ms would first show 4.
        countDownTimer = object : CountDownTimer(total * 1000L - 1, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (countdownCancelled) return
                val remain = (millisUntilFinished / 1000).toInt() + 1
                updateCountdownText(remain)
            }

            override fun onFinish() {
                if (countdownCancelled) return
                onFinish?.invoke()
            }
        }.start()
    }

    fun cancelCountdown() {
        // The flag is set first, so an onTick or onFinish already queued, or a composition still
        // loading, returns without acting.
        countdownCancelled = true
        lottieView.removeCallbacks(autoJumpRunnable)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun showNewAnim() {
        if (countdownCancelled) return
        textViewNew.setTipText("即将用示例体验")
        val lottie = lottieView
        lottie.useHardwareAcceleration(true) // 硬件加速
        // Loading is asynchronous. The jump below is scheduled at once, so it fires 1.5 s after
        // this call whether or not the animation has started.
        LottieCompositionFactory.fromAsset(lottie.context, LOTTIE_DATA).addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                if (countdownCancelled) return
                lottie.setComposition(composition)
                lottie.setImageAssetsFolder(LOTTIE_IMAGES)
                lottie.playAnimation()
            }
        })

        // Removing first keeps repeated calls from queueing more than one jump.
        lottie.removeCallbacks(autoJumpRunnable)
        lottie.postDelayed(autoJumpRunnable, 1500)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and the pending jump once the view leaves the window.
        cancelCountdown()
    }

    fun setBottomContainerClick(listener: OnClickListener) {
        // Both layouts share one listener, so it fires whichever style is showing.
        guideLayout.setOnClickListener { listener.onClick(it) }
        guideLayoutNew.setOnClickListener { listener.onClick(it) }
    }

    fun setBtnClick(listener: OnClickListener?) {
        // Passed as is, so null clears the click listener on both buttons.
        imageView.setOnClickListener(listener)
        imageViewNew.setOnClickListener(listener)
    }

    fun setTipVisible(visibility: Int) {
        textView.visibility = visibility
        textViewNew.visibility = visibility
    }

    /**
     * A later countdown tick or showNewAnim overwrites this text in the new layout.
     */
    fun setTipText(text: String) {
        textView.setTipText(text)
        textViewNew.setTipText(text)
    }

    fun startBtnAnim() {
        // 如果 imageView 还未完成布局，监听 layout 完成后再启动动画
        if (!ViewCompat.isLaidOut(imageView) || imageView.isLayoutRequested) {
            imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed on its first call so the animation starts only once from this
                    // listener.
                    v.removeOnLayoutChangeListener(this)
                    imageView.post {
                        // Scales to 80% around the pivot in pixels and back, 800 ms each way,
                        // repeating until clearAnimation.
                        var mAnim = ScaleAnimation(1f, 0.8f, 1f, 0.8f, imageView.pivotX, imageView.pivotY).apply {
                            duration = 800L
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.REVERSE
                        }
                        imageView.startAnimation(mAnim)
                    }
                }
            })
        } else {
            imageView.post {
                var mAnim = ScaleAnimation(1f, 0.8f, 1f, 0.8f, imageView.pivotX, imageView.pivotY).apply {
                    duration = 800L
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                }
                imageView.startAnimation(mAnim)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE stops the pulse and the countdown; INVISIBLE leaves both running.
        if (visibility == View.GONE) {
            imageView.clearAnimation()
            cancelCountdown()
        }
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // The pulse runs on the child button, not on this view, so it is cleared there too.
        imageView.clearAnimation()
    }

    companion object {
        /** The countdown's end: the jump the owner set, if any. */
        @JvmStatic
        fun runAutoJump(view: GuideBottomCountdownView) {
            // Does nothing when no callback is set.
            view.setAutoJump?.invoke()
        }

        /** A click of the new-style guide layout, handed on to the setBottomContainerClick listener. */
        @JvmStatic
        fun invokeSecondClickListener(listener: View.OnClickListener, v: View) {
            // Forwards the click to the given listener.
            listener.onClick(v)
        }
    }
}
