/*
 * Animates a 24 dp icon along a curved path across an Activity's decor FrameLayout. startAnimator
 * adds a fresh ImageView and gets a cubic curve between two window points from calcPathMeasure. A
 * ValueAnimator then moves the view's translation along that curve, writing each sampled point
 * into the shared mCurrentPosition buffer. When the animation ends, the callback receives 1 and
 * the view is removed. Setters and methods first defer to PatchProxy.proxy and skip their body
 * when it reports isSupported.
 */
package com.homework.record.errors.util

import app.display2.DisplayUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.base.ResultCallback
import com.homework.record.errors.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class AddWrongBookAnimator(activity: Activity, decorView: FrameLayout) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var activity: Activity = activity
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24440,
                    arrayOf(Activity::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var decorView: FrameLayout = decorView
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24441,
                    arrayOf(FrameLayout::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Two-element buffer reused for every frame of every animation run by this instance; getPosTan
     * writes x into index 0 and y into index 1.
     */
    var mCurrentPosition = FloatArray(2)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24442,
                    arrayOf(FloatArray::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * startPoint and endPoint are window coordinates. callback receives 1 once the flight
     * finishes, after which the icon is removed from decorView.
     */
    fun startAnimator(startPoint: PointF, endPoint: PointF, callback: ResultCallback<Int>) {
        if (PatchProxy.proxy(arrayOf(startPoint, endPoint, callback), this, changeQuickRedirect, false, 24443,
                arrayOf(PointF::class.java, PointF::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val animatorView = ImageView(activity).apply {
            setImageResource(R.drawable.wrong_book_add_wrong_animator)
        }
        val size = DisplayUtils.dpToPx(activity, 24f)
        // No gravity is set, so the view sits at decorView's top-left and its translation equals
        // the path position.
        val layoutParams = FrameLayout.LayoutParams(size, size)
        decorView.addView(animatorView, layoutParams)
        val pathMeasure = calcPathMeasure(startPoint, endPoint, size)
        // Animates the distance along the path from 0 to its full length over 400 ms, speeding up
        // toward the end.
        ValueAnimator.ofFloat(0f, pathMeasure.length).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
            addUpdateListener { valueAnimator ->
                if (PatchProxy.proxy(arrayOf(pathMeasure, this@AddWrongBookAnimator, animatorView, valueAnimator), null, changeQuickRedirect, true, 24445,
                        arrayOf(PathMeasure::class.java, AddWrongBookAnimator::class.java, ImageView::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) {
                    return@addUpdateListener
                }
                val value = valueAnimator.animatedValue as Float
                // Converts the current distance into an x,y point, which becomes the view's
                // translation directly.
                pathMeasure.getPosTan(value, mCurrentPosition, null)
                animatorView.translationX = mCurrentPosition[0]
                animatorView.translationY = mCurrentPosition[1]
            }
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24449,
                            arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24447,
                            arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The callback runs before the view is removed, so the icon is still attached
                    // while the callback executes.
                    callback.callback(1)
                    decorView.removeView(animatorView)
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24448,
                            arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24446,
                            arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

            })
        }
    }

    /**
     * Shifts both window points into decorView-local coordinates, and back by half the icon size,
     * so the icon's centre lands on them. The first control point lies midway between the points
     * horizontally and 90 dp above the start. The second takes the end's x and the start's y.
     * Example: decorView at (0,0), icon 72 px, 90 dp as 270 px, start (500,1200), end (900,300).
     * This gives start (464,1164), end (864,264), and control points (664,894) and (864,1164).
     */
    private fun calcPathMeasure(startPoint: PointF, endPoint: PointF, imageViewSize: Int): PathMeasure {
        val result = PatchProxy.proxy(arrayOf(startPoint, endPoint, imageViewSize), this, changeQuickRedirect, false, 24444,
            arrayOf(PointF::class.java, PointF::class.java, Integer.TYPE), PathMeasure::class.java)
        if (result.isSupported) {
            return result.result as PathMeasure
        }
        val coordinate = IntArray(2)
        decorView.getLocationInWindow(coordinate)
        // imageViewSize / 2 is integer division, so an odd size such as 25 shifts by 12.
        val startx = startPoint.x - coordinate[0] - imageViewSize / 2
        val starty = startPoint.y - coordinate[1] - imageViewSize / 2
        val endx = endPoint.x - coordinate[0] - imageViewSize / 2
        val endy = endPoint.y - coordinate[1] - imageViewSize / 2
        val controlY = starty - DisplayUtils.dpToPx(activity, 90f)
        val controlX = (if (endx > startx) startx else endx) + abs((endx - startx) / 2)
        val path = Path().apply {
            moveTo(startx, starty)
            cubicTo(controlX, controlY, endx, starty, endx, endy)
        }
        return PathMeasure(path, false)
    }
}
