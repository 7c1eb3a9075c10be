/*
 * Scales a ConstraintLayout evenly from a ValueAnimator: each frame sets scaleX and scaleY to the
 * animated value. Frames whose value is not a Float leave the layout unchanged.
 */
package com.homework.handwriting.helper

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.PatchProxy

class ScaleUpdateListener(val layout: ConstraintLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(layout, animation), null, ResultActionListener.changeQuickRedirect, true, 30991, arrayOf<Class<*>>(ConstraintLayout::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) return
        val v = animation.animatedValue
        if (v is Float) {
            layout.scaleX = v
            layout.scaleY = animation.animatedValue as Float
        }
    }
}
