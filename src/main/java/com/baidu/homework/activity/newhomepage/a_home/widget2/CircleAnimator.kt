/*
 * Animates a row of CircleView items held in viewCaches, choosing the motion by the list size.
 * With one to three circles, the newest circle is placed at its slot at once. Otherwise the circle
 * at index size - count - 1 shrinks and fades, and is then removed from both the parent and the
 * list; the middle circles slide one slot left; and the last circle grows in from the left and
 * fades in. The most recent animators stay reachable through the companion fields, which each call
 * overwrites.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewGroup
import com.baidu.homework.activity.newhomepage.utils.CubicBezierInterpolator
import com.baidu.homework.activity.newhomepage.view.CircleView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

class CircleAnimator {
    companion object {
        /**
         * Holds the slide animators from the latest rolling call; it is cleared at the start of
         * every call, so it is empty after a one-to-three-circle call.
         */
        @JvmStatic
        val animators = ArrayList<ObjectAnimator>()

        /**
         * Holds the fade-out animator of the latest rolling call; calls with one to three circles
         * leave it as it was.
         */
        @JvmStatic
        var currentAnimator: ObjectAnimator? = null
            private set

        /**
         * Holds the set playing the last circle's entrance in the latest rolling call; only this
         * class assigns it.
         */
        @JvmStatic
        var animatorSet: AnimatorSet? = null
            private set

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Every offset is a multiple of itemWidth measured leftward, and count fixes which
         * multiple each position uses.
         */
        @JvmStatic
        fun animateCircles(viewGroup: ViewGroup, viewCaches: LinkedList<CircleView>, itemWidth: Float, count: Int) {
            // When the proxy reports isSupported, nothing below runs and no shared state changes.
            if (PatchProxy.proxy(arrayOf(viewGroup, viewCaches, itemWidth, count), null, changeQuickRedirect, true, 4471, arrayOf(ViewGroup::class.java, LinkedList::class.java, java.lang.Float.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
                return
            }
            // Only the stored references are dropped; animators from an earlier call are not
            // cancelled here.
            animators.clear()
            val size = viewCaches.size
            when {
                // Duration 0 jumps straight to the end values, so the newest circle, at index size
                // - 1, appears fully opaque at translationX -(count - size) * itemWidth; with
                // count 4 and itemWidth 30, a single circle lands at -90.
                size == 1 -> {
                    val translationX = PropertyValuesHolder.ofFloat("translationX", 0f, -1f * (itemWidth * (count - 1)))
                    val alpha = PropertyValuesHolder.ofFloat("alpha", 0f,  1f)
                    ObjectAnimator.ofPropertyValuesHolder(viewCaches[0], translationX, alpha).apply {
                        duration = 0
                        start()
                    }
                }
                size == 2 -> {
                    val translationX = PropertyValuesHolder.ofFloat("translationX", 0f, -1f * (itemWidth * (count - 2)))
                    val alpha = PropertyValuesHolder.ofFloat("alpha", 0f,  1f)
                    ObjectAnimator.ofPropertyValuesHolder(viewCaches[1], translationX, alpha).apply {
                        duration = 0
                        start()
                    }
                }
                size == 3 -> {
                    val translationX = PropertyValuesHolder.ofFloat("translationX", 0f, -1f * (itemWidth * (count - 3)))
                    val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                    ObjectAnimator.ofPropertyValuesHolder(viewCaches[2], translationX, alpha).apply {
                        duration = 0
                        start()
                    }
                }
                else -> {
                    // Any other size takes the rolling path, where the fade, the slides and the
                    // entrance are all started now and kept apart by their delays.
                    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
                    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
                    val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)

                    // With 5 cached circles and count 3, index 5 - 3 - 1 = 1 fades out, and index
                    // 0 is not animated by this call.
                    val fadingView = viewCaches[size - count - 1]
                    currentAnimator = ObjectAnimator.ofPropertyValuesHolder(fadingView, scaleX, scaleY, alpha).apply {
                        // An ease-in curve, so the circle shrinks slowly at first and fastest near
                        // the end of its 560 ms.
                        interpolator = CubicBezierInterpolator(0.42f, 0f, 1f, 1f)
                        duration = 560L
                        // Until the fade ends, the circle stays in both the parent and viewCaches.
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 4474, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                                    return
                                }
                                super.onAnimationEnd(animation)
                                // The faded circle is looked up by identity, since the list may
                                // have changed since the call began.
                                val index = viewCaches.indexOf(fadingView)
                                if (index >= 0) {
                                    viewGroup.removeView(viewCaches[index])
                                    // The removed view and the dropped list entry are the same
                                    // circle.
                                    viewCaches.removeAt(index)
                                }
                            }
                        })
                        start()

                    }

                    // Indices 1 through lastIndex - 1 each slide one itemWidth further left; with
                    // count 3 and itemWidth 30, index 1 moves from -30 to -60. Index 0 and the
                    // last circle are not moved here.
                    for (i in 1 until viewCaches.lastIndex) {
                        val translationX = PropertyValuesHolder.ofFloat("translationX", -1f * (count - i - 1) * itemWidth, -1f * (count - i) * itemWidth)
                        val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[i], translationX).apply {
                            interpolator = CubicBezierInterpolator(0f, 0f, 0.58f, 1f)
                            duration = 400L
                            // The 320 ms delay starts the slides while the 560 ms fade is still
                            // running, and each slide ends at 720 ms.
                            startDelay = 320
                            start()
                        }
                        animators.add(animator)
                    }
                    // The newest circle enters from two slots left of its resting spot and grows
                    // from zero size to full over 400 ms.
                    val lastTranslationX = PropertyValuesHolder.ofFloat("translationX", -2f * itemWidth, 0f)
                    val lastScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
                    val lastScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)

                    val lastCircleAnim = ObjectAnimator.ofPropertyValuesHolder(viewCaches[viewCaches.lastIndex], lastTranslationX, lastScaleX, lastScaleY).apply {
                        interpolator = CubicBezierInterpolator(0f, 0f, 0.58f, 1f)
                        duration = 400L
                    }
                    val lastCircleAlpha = PropertyValuesHolder.ofFloat("alpha", 0f,  1f)

                    val alphaAnim = ObjectAnimator.ofPropertyValuesHolder(viewCaches[viewCaches.lastIndex], lastCircleAlpha).apply {
                        interpolator = CubicBezierInterpolator(0f, 0f, 0.58f, 1f)
                        duration = 560
                        // Inside the set both animators start together, so this delay fades the
                        // circle in from 680 to 1240 ms, after its move has finished at 400 ms.
                        startDelay = 680
                    }
                    // Only the set is kept; its two children are reachable through it, not through
                    // animators.
                    animatorSet = AnimatorSet().apply {
                        play(lastCircleAnim).with(alphaAnim)
                        start()
                    }
                }
            }
        }
    }
}
