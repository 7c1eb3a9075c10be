/*
 * On each animation frame, hands the same RectF instance to the optional callback. A null callback
 * makes updates do nothing.
 */
package com.homework.handwriting.bubble

import android.animation.ValueAnimator
import android.graphics.RectF

import com.brivolix.framework.interfaces.WCallback

class RectFUpdateListener(val callback: WCallback<RectF>?, val rectF: RectF) :

    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        callback?.onResult(rectF)

    }

}
