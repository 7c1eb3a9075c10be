/*
 * Drives a guide animation by moving guideScale between 0 and 1 over 700 ms. ObjectAnimator writes
 * each value through setGuideScale, and RectFUpdateListener receives every frame together with
 * guideRect and the callback.
 */
package com.homework.handwriting.bubble

import android.animation.ObjectAnimator
import android.graphics.Matrix
import android.graphics.RectF
import androidx.annotation.Keep
import com.brivolix.framework.interfaces.WCallback
import com.brivolix.framework.view.bubble.ISearchGuide

class CorrectGuideImpl : ISearchGuide {
    @JvmField
    var guideScale = 1f
    @JvmField
    val guideRect: RectF = RectF()
    @JvmField
    val guideMatrix: Matrix = Matrix()

    // Called by ObjectAnimator through the "guideScale" property
    @Keep
    fun setGuideScale(guideScale: Float) {
        this.guideScale = guideScale
    }

    override fun showGuide(show: Boolean, callback: WCallback<RectF>?) {
        // Hiding is skipped when the scale is already 0. Otherwise hiding always starts from 1,
        // whatever the current scale.
        if (show || guideScale != 0f) {
            val animator = ObjectAnimator
                    .ofFloat(this, "guideScale", if (show) 0f else 1f, if (show) 1f else 0f)
            animator.duration = 700
            animator.addUpdateListener(RectFUpdateListener(callback, guideRect))
            animator.start()
        }
    }
}
