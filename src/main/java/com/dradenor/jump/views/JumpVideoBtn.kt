/*
 * Wraps one image in a clickable layout that pulses from construction on: the image shrinks to 90%
 * around its centre over 500 ms and grows back, repeating without end. setBtnClick installs the
 * click handler that stops the pulse.
 */
package com.dradenor.jump.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R

class JumpVideoBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mIvBtn: ImageView

    init {
        View.inflate(context, R.layout.layout_video_btn, this)

        mIvBtn = findViewById(R.id.iv_video_btn)

        startBtnAnim()
    }

    fun setBtnClick(function: () -> Unit) {
        setOnClickListener {
            function()
            // Cancels only after the callback returns, so a throwing callback leaves the pulse
            // running; each setBtnClick call replaces the earlier listener.
            mIvBtn.animation?.cancel()
        }
    }

    private fun startBtnAnim () {
        val anim = ScaleAnimation(
            1f, 0.9f, 1f, 0.9f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 500
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = ValueAnimator.INFINITE

        mIvBtn.startAnimation(anim)
    }
}
