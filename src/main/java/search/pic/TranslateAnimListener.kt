/*
 * On each animator frame, moves the activity's bottom container vertically and sets the result
 * pager's bottom padding to match. In reverse mode the offset falls linearly from distance to
 * zero; otherwise it comes from LinearInterpolation.b.
 */
package search.pic

import android.animation.ValueAnimator
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.PatchProxy

class TranslateAnimListener(@JvmField val reverse: Boolean, @JvmField val distance: Float, @JvmField val startY: Int, @JvmField val activity: NewV2DraroLioActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (reverse) 1 else 0).toByte(), distance, startY, activity, animation), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8367, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!, Float::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, NewV2DraroLioActivity::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }
        val animatedValue = animation.animatedValue as Int
        // Example: an animated value of 2500 gives f = 0.25, so reverse mode yields 0.75 times
        // distance.
        val f = animatedValue / 10000.0f
        val ty = if (reverse) {
            distance * (1 - f)
        } else {
            androidx.appcompat.graphics.drawable.LinearInterpolation.b(startY.toFloat(), distance, f, distance)
        }
        activity.bottomContainer.translationY = ty
        // Example: with startY 600 and ty 200 the padding becomes 400, so the padding shrinks as
        // the container moves down.
        ViewUtils.setPaddingBottom((startY - ty).toInt(), activity.resultPager)
    }
}
