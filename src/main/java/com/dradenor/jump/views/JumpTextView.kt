/*
 * Shows one string in a bold Nunito face loaded from the app assets, with an optional 100 ms
 * grow-in whenever the text changes. The orange and normal background calls only toggle the
 * selected state, which ViewGroup also passes down to the inflated children.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R

open class JumpTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Public and shared by every setText call, so changing its duration or scales alters all later
     * updates.
     */
    var scaleAnimation: ScaleAnimation = ScaleAnimation(
        0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    private var customText: AppCompatTextView? = null
    private var withAnimation = false

    init {
        View.inflate(context, R.layout.jump_custom_text_layout, this)
        customText = findViewById(R.id.custom_anim_text)
        customText?.typeface = Typeface.create(
            Typeface.createFromAsset(context.assets, "font/nunito_black.ttf"), Typeface.BOLD
        )
        scaleAnimation.duration = 100
    }

    /**
     * A null text is ignored and keeps the current one; the animation plays only after
     * setAnimation(true), since the flag starts false.
     */
    fun setText(text: String?) {
        text ?: return
        customText?.text = text
        if (withAnimation) {
            customText?.startAnimation(scaleAnimation)
        }
    }

    /**
     * 初始正常背景
     */
    fun setNormalBackground() {
        isSelected = false
    }


    /**
     * 橙色背景
     */
    fun setOrangeBackground() {
        isSelected = true
    }

    fun setTextSize(size: Int) {
        customText?.setTextSize(size.toFloat())
    }

    fun setAnimation(enable: Boolean) {
        this.withAnimation = enable
    }

}
