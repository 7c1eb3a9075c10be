/*
 * Image view that plays its AnimationDrawable background whenever it is shown and hides itself
 * after a fixed time. Any other visibility stops the animation.
 */
package com.dradenor.camera.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import com.dradenor.camera.R
import com.baidu.homework.common.camera.core.RotateAnimImageView

class AnimationGuideView : RotateAnimImageView {
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Milliseconds passed to postDelayed, set in init as the product of two integer resources; for
     * example, 5 and 200 give 1000.
     */
    var durationTime: Long = 0

    init {
        val duration = resources.getInteger(R.integer.dradenor_guide_anim_duration_10).let {
            val onceDuration =
                resources.getInteger(R.integer.dradenor_guide_anim_once_duration_100)
            it * onceDuration
        }
        durationTime = duration.toLong()
    }

    /**
     * super runs first, so the visibility change applies even when the background is not an
     * AnimationDrawable and the cast throws into the catch.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        try {
            val animationDrawable = background as AnimationDrawable
            if (visibility == View.VISIBLE) {
                animationDrawable.start()
                // Hide the guide once the animation has played through
                postDelayed(
                    {
                        // Re-enters setVisibility with GONE, which stops the drawable. Every
                        // VISIBLE call posts its own hide, and none of them is cancelled.
                        this.visibility = View.GONE
                    },
                    durationTime
                )
            } else {
                animationDrawable.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /** Hides the guide; the runnable of the delayed hide calls this. */
        @JvmStatic
        fun hideView(view: AnimationGuideView) {
            view.visibility = View.GONE
        }
    }
}
