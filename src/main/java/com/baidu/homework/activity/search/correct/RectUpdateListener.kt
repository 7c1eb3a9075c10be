/*
 * Forwards each animation frame to a callback by handing it the same RectF every time. The
 * listener never writes the rect, so the callback sees whatever its owner last stored there;
 * CorrectGuideImpl.showGuide attaches it with its guideRect.
 */
package com.baidu.homework.activity.search.correct

import android.animation.ValueAnimator
import android.graphics.RectF
import com.meituan.robust.PatchProxy
import com.dradenor.permission.CallBack

class RectUpdateListener(
    callback: CallBack<RectF>,
    rect: RectF
) : ValueAnimator.AnimatorUpdateListener {
    private val mRect: RectF
    private var mHighlightCallback: CallBack<RectF>

    init {
        mHighlightCallback = callback
        mRect = rect
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    mHighlightCallback,
                    mRect,
                    animation
                ), null, CorrectGuideImpl.changeQuickRedirect, true, 6483, arrayOf(
                    CallBack::class.java,
                    RectF::class.java,
                    ValueAnimator::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        // The animator's value is not read; only the frame timing matters.
        mHighlightCallback.call(mRect)
    }
}
