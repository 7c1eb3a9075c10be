/*
 * Drives two header animations: a looping pulse on a price group, and a row of circle avatars that
 * shifts as new circles are appended to the end of a cache. The three top-level animator holders
 * are shared state; updateViewsAnimator overwrites them on each call, and cancelHeadsAnimator
 * cancels whatever they hold. While the cache has three or fewer circles, the newest is placed at
 * once. Beyond that, one circle shrinks out and is removed, the middle ones slide left, and the
 * newest grows in.
 */
package com.baidu.homework.activity.newhomepage.a_home.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.ViewGroup
import com.baidu.homework.activity.newhomepage.utils.BezierInterpolator
import com.baidu.homework.activity.newhomepage.view.CircleView
import java.util.LinkedList

const val TRANSLATION_X  = "translationX"
const val ALPHA  = "alpha"
const val SCALE_X = "scaleX"
const val SCALE_Y = "scaleY"

//首页，头部价格小动画
fun animatorPrice(viewGroup: ViewGroup) {
    // Each cycle shrinks to 0.97 and back over 960 ms and repeats forever; the animator is not
    // stored, so nothing here can cancel it.
    val animator = ObjectAnimator.ofPropertyValuesHolder(viewGroup,
        PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.97f,1f),
        PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.97f,1f))

    animator.interpolator = BezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
    animator.duration = 480*2L
    animator.repeatMode = ObjectAnimator.RESTART
    animator.repeatCount = ObjectAnimator.INFINITE
    animator.start()
}

/**
 * Fade-out of the leaving circle from the latest update with more than three circles.
 */
var animElementFirst: ObjectAnimator? = null
/**
 * Slide animators of the middle circles; cleared at the start of each update, so only the latest
 * call's animators can be cancelled.
 */
val animElementMiddles = arrayListOf<ObjectAnimator>()
/**
 * Grow-in and fade-in of the newest circle.
 */
var animElementEnd: AnimatorSet? = null

 /**
  * Cancelling the fade also fires its onAnimationEnd, so the leaving circle is still removed from
  * the group and the cache.
  */
 fun cancelHeadsAnimator() {
    animElementFirst?.cancel()

    animElementMiddles.forEach {
        it.cancel()
    }
     animElementEnd?.cancel()
}

/**
 * The newest circle is the last element of viewCaches; xOffset is the width of one slot and
 * headSize the number of slots.
 */
fun updateViewsAnimator(viewGroup: ViewGroup, viewCaches: LinkedList<CircleView>, xOffset: Float, headSize: Int) {
    animElementMiddles.clear()
    val size = viewCaches.size
    when(size) {
        1 -> {
            // Up to three circles, the newest is placed at -(headSize - size) * xOffset with no
            // animation; with headSize 3 and xOffset 20, circles land at -40, -20 and 0.
            val translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X,0f,
                -1f*(headSize-1)*(xOffset))
            val alpha = PropertyValuesHolder.ofFloat(ALPHA,0f,1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[0],translationX, alpha)
            animator.duration = 0
            animator.start()
        }
        2 ->  {
            val translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X,0f,-1f*(headSize-2)*(xOffset))
            val alpha = PropertyValuesHolder.ofFloat(ALPHA,0f,1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[1],translationX, alpha)
            animator.duration = 0
            animator.start()
        }
        3 ->  {
            val translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X,0f,
                -1f*(headSize-3)*(xOffset))
            val alpha = PropertyValuesHolder.ofFloat(ALPHA,0f,1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[2],translationX, alpha)
            animator.duration = 0
            animator.start()
        }
        else -> {

            //移出第一个
            val scaleX1 = PropertyValuesHolder.ofFloat(SCALE_X,1f,0f)
            val scaleY1 = PropertyValuesHolder.ofFloat(SCALE_Y,1f,0f)
            val alpha = PropertyValuesHolder.ofFloat(ALPHA,1f,0f)
            // With headSize 3 and five cached circles this picks index 1; the cache must hold more
            // than headSize circles, or the index is negative and the lookup throws.
            val fadingView = viewCaches[viewCaches.size-headSize-1]
            animElementFirst = ObjectAnimator.ofPropertyValuesHolder(fadingView,scaleX1,scaleY1, alpha)
            animElementFirst ?.let {
                it.interpolator =BezierInterpolator(0.42f, 0.0f, 1.0f, 1.0f)
                it.duration = 280*2L
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The faded circle is looked up by identity, since the list may have changed
                        val index = viewCaches.indexOf(fadingView)
                        // An index of -1 means the circle is already gone, so nothing is removed
                        // twice.
                        if (index >= 0) {
                            viewGroup.removeView(viewCaches[index ])
                            viewCaches.removeAt(index)
                        }
                    }
                })
            }
            animElementFirst?.start()

            //中间的位移动画
            for (i in  1 until viewCaches.lastIndex) {
                // Circle i moves one slot left, from -(headSize-i-1)*xOffset to
                // -(headSize-i)*xOffset; with headSize 3 and xOffset 20, i = 1 goes from -20 to
                // -40. Index 0 and the newest circle are skipped, and each slide waits 320 ms so
                // the fade leads.
                val translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X,(-1f*(headSize-i-1))*(xOffset),-1f*(headSize-i)*(xOffset))
                val childAnimator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[i],translationX)
                childAnimator.interpolator =BezierInterpolator(0f, 0.0f, 0.58f, 1.0f)
                childAnimator.duration = 240*2L
                childAnimator.startDelay = 160*2L//错位
                childAnimator.start()
                animElementMiddles.add(childAnimator)
            }

            //生成头像的 动画
            val translationX = PropertyValuesHolder.ofFloat(TRANSLATION_X,-2f*(xOffset),0f)
            // The newest circle slides from -2*xOffset to 0 while scaling up from zero over 400
            // ms.
            val scaleX = PropertyValuesHolder.ofFloat(SCALE_X,0f,1f)
            val scaleY = PropertyValuesHolder.ofFloat(SCALE_Y,0f,1f)
            val valueAnimator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[viewCaches.lastIndex],translationX,scaleX,scaleY)
            valueAnimator.interpolator = BezierInterpolator(0f, 0.0f, 0.58f, 1.0f)
            valueAnimator.duration = 200*2L

            val aAlpha = PropertyValuesHolder.ofFloat(ALPHA,0f,1f)
            val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(viewCaches[viewCaches.lastIndex],aAlpha)
            alphaAnimator.interpolator = BezierInterpolator(0f, 0.0f, 0.58f, 1.0f)
            alphaAnimator.duration = 280*2L
            // The fade-in begins 680 ms into the set, 280 ms after the 400 ms grow ends, and lasts
            // 560 ms.
            alphaAnimator.startDelay = 340*2L//错位

            // Kept so that cancelHeadsAnimator stops the grow and the fade together.
            animElementEnd = AnimatorSet().apply {
                this.play(valueAnimator).with(alphaAnimator)
            }
            animElementEnd?.start()
        }
    }
}
