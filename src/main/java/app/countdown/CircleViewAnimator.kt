/*
 * Animates a row of CircleView countdown dots inside a container. playCircleAnimation branches on
 * how many dots viewCaches holds. With one to three dots, it snaps the newest dot into place at
 * once. For any other count, it shrinks one old dot, shifts the middle dots one gap left, and
 * grows a new dot in from the left. When the shrink ends, CircleViewRemoveListener removes that
 * dot from both the container and viewCaches, so viewCaches changes after this method has
 * returned. translateAnimators is emptied on every call that passes the PatchProxy check, while
 * currentAnimator and pairAnimatorSet are replaced only by the multi-dot branch.
 */
package app.countdown

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewGroup
import android.widget.RelativeLayout
import anim.interpolator.CubicBezierInterpolator
import collect.CollectionUtils2
import com.baidu.homework.activity.newhomepage.view.CircleView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref
import kotlin.math.max
import java.util.LinkedList

object CircleViewAnimator {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Holds the shift animators started by the latest multi-dot run.
     */
    @JvmField
    val translateAnimators = ArrayList<ObjectAnimator>()
    /**
     * Pairs the new dot's slide-and-grow with its delayed fade-in. A new set is created on each
     * multi-dot run.
     */
    @JvmField
    var pairAnimatorSet: AnimatorSet? = null
    /**
     * The shrink animator for the dot that CircleViewRemoveListener later removes.
     */
    @JvmField
    var currentAnimator: ObjectAnimator? = null

    @JvmStatic
    fun playCircleAnimation(viewGroup: RelativeLayout, viewCaches: LinkedList<CircleView>, circleViewGap: Float, countdown: Int) {
        // When PatchProxy.proxy reports the call as supported, nothing below runs, not even the
        // clear of translateAnimators.
        if (PatchProxy.proxy(arrayOf(viewGroup, viewCaches, circleViewGap, countdown), null, changeQuickRedirect, true,
                4341, arrayOf(ViewGroup::class.java, LinkedList::class.java, Float::class.java, Int::class.java),
                Void.TYPE).isSupported) {
            return
        }
        translateAnimators.clear()
        val total = viewCaches.size
        // Boxed total handed to CircleViewRemoveListener, so it recomputes the same remove index
        // when the shrink ends.
        val indexRef = Ref.IntRef()
        indexRef.element = total

        when (total) {
            // For one to three dots, the newest one at index total - 1 jumps with zero duration to
            // translationX -(countdown - total) * gap and alpha 1. For example, gap 10, countdown
            // 5 and total 2 put dot 1 at -30.
            1 -> {
                val translateXAnimator =
                    PropertyValuesHolder.ofFloat("translationX", 0f, circleViewGap.times((countdown-1)*(-1)))
                val alphaAnimator = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[0], translateXAnimator, alphaAnimator)
                animator.duration = 0
                animator.start()
            }

            2 -> {
                val translateXAnimator =
                    PropertyValuesHolder.ofFloat("translationX", 0f, circleViewGap.times((countdown-2)*(-1)))
                val alphaAnimator = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[1], translateXAnimator, alphaAnimator)
                animator.duration = 0
                animator.start()
            }

            3 -> {
                val translateXAnimator =
                    PropertyValuesHolder.ofFloat("translationX", 0f, circleViewGap.times((countdown-3)*(-1)))
                val alphaAnimator = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[2], translateXAnimator, alphaAnimator)
                animator.duration = 0
                animator.start()
            }

            else -> {
                //已出现的圆点整体左移动画
                val shapeScaleXAnimator = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
                val shapeScaleYAnimator = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
                val shapeAlphaAnimator = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
                // The index total - countdown - 1, at least 0, is the dot that CircleViewRemoveListener
                // removes. For example, total 6 and countdown 3 shrink and fade dot 2.
                val shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    viewCaches[max(0, indexRef.element - countdown - 1)],
                    shapeScaleXAnimator,
                    shapeScaleYAnimator,
                    shapeAlphaAnimator
                )
                currentAnimator = shrinkAnimator
                shrinkAnimator?.let {
                    it.interpolator = CubicBezierInterpolator(0.42f, 1f)
                    it.duration = 560
                    // Removal waits for the end of this 560 ms shrink, so the indices used below
                    // still count the shrinking dot in viewCaches.
                    it.addListener(CircleViewRemoveListener(indexRef, countdown, viewCaches, viewGroup))
                    it.start()
                }
                // Dots from index 1 up to, but not including, the index from
                // CollectionUtils2.getLastIndex each move one gap further left, from -(countdown -
                // i - 1) * gap to -(countdown - i) * gap. For example, gap 10, countdown 5 and i 2
                // go from -20 to -30.
                val range = 1 until CollectionUtils2.getLastIndex(viewCaches)
                for (i in range) {
                    val translateXAnimator = PropertyValuesHolder.ofFloat(
                        "translationX",
                        circleViewGap.times((countdown - i - 1)*(-1)),
                        circleViewGap.times((countdown - i)*(-1))
                    )
                    val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[i], translateXAnimator)
                    animator.interpolator = CubicBezierInterpolator(0f, 0.58f)
                    animator.duration = 400
                    // The 320 ms delay starts the shift while the old dot is still shrinking (0 to
                    // 560 ms), and the shift ends at 720 ms.
                    animator.startDelay = 320
                    animator.start()
                    translateAnimators.add(animator)
                }
                
                //新出现的圆点从左到右出现动画
                val translateXAnimator =
                    PropertyValuesHolder.ofFloat("translationX", -2 * circleViewGap, 0f)
                // The new dot slides from two gaps left to its resting translationX of 0 while
                // growing from zero scale, over 400 ms with no delay.
                val shapeScaleXAnimator2 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
                val shapeScaleYAnimator2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(
                    viewCaches[CollectionUtils2.getLastIndex(viewCaches)],
                    translateXAnimator,
                    shapeScaleXAnimator2,
                    shapeScaleYAnimator2
                )
                animator.interpolator = CubicBezierInterpolator(0f, 0.58f)
                animator.duration = 400

                // The fade-in is a separate animator so it can have its own 560 ms duration and
                // 680 ms delay, running from 680 to 1240 ms, after the slide ends at 400 ms.
                val appearAlphaAnimator = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                val appearAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    viewCaches[CollectionUtils2.getLastIndex(viewCaches)],
                    appearAlphaAnimator
                )
                appearAnimator.interpolator = CubicBezierInterpolator(0f, 0.58f)
                appearAnimator.duration = 560
                appearAnimator.startDelay = 680

                pairAnimatorSet = AnimatorSet()
                // with() starts both animators at once, and the fade then waits out its own start
                // delay inside the set.
                pairAnimatorSet!!.play(animator).with(appearAnimator)
                pairAnimatorSet!!.start()
            }

        }
    }
}
