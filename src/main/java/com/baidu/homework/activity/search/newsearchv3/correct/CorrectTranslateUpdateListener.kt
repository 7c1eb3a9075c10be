/*
 * On each animation frame, slides the correct-search activity's bottom container and keeps the
 * result pager's bottom padding in step with it.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.animation.ValueAnimator
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.PatchProxy

class CorrectTranslateUpdateListener(
    @JvmField val reverse: Boolean,
    @JvmField val activity: NewV2CorrectSearchActivity,
    @JvmField val offset: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val reverse = this.reverse
        val offset = this.offset
        val activity = this.activity
        // Robust hotfix hook
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (reverse) 1 else 0).toByte(), activity, offset, animation), null,
                NewV2CorrectSearchActivity.changeQuickRedirect, true, 7621,
                arrayOf<Class<*>?>(
                    Boolean::class.javaPrimitiveType, NewV2CorrectSearchActivity::class.java,
                    Int::class.javaPrimitiveType, ValueAnimator::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The animated value is an Int on a 0 to 10000 scale, so 5000 gives a fraction of 0.5;
        // without reverse the fraction is flipped, so 2500 becomes 0.75.
        var fraction = (animation.animatedValue as Int) / 10000.0f
        if (!reverse) {
            fraction = 1 - fraction
        }
        val bottomContainer = activity.bottomContainer
        val distance = offset.toFloat()
        // Translation and padding add up to offset: with offset 200 and fraction 0.25, the
        // container moves down 150 and the pager gets padding 50, with the padding truncated to an
        // Int.
        bottomContainer.translationY = (1 - fraction) * distance
        ViewUtils.setPaddingBottom((distance * fraction).toInt(), activity.resultPager)
    }
}
