/*
 * Shows a one-time gesture hint on a reading page and forwards a tap on the first bubble to the
 * bubbles. showGestureGuide picks one bubble and reads its origin. It skips the hint when the
 * origin is zero or a preference says the hint has already run. Otherwise it posts
 * playGestureGuide onto the gesture view. That method scales the origin into view margins,
 * animates the view, hides it when the fade ends, and sets the preference so the hint does not run
 * again.
 */
package com.homework.translate.reading

import app.display2.DisplayUtils
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.translate.reading.draw.ImageDecorTranslateReadNewUIContainer
import com.homework.translate.utils.TranslateModePreference
import com.homework.translate.widget.TranslateTouchImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReadingGestureGuide {

    fun showGestureGuide(activity: Activity?, mBubbles: List<TranslateReadBubble>, gestureView: View?, mImageDecorTranslateReadContainer: ImageDecorTranslateReadNewUIContainer?) {
        // When the change redirect reports this call as supported, the redirect has handled it and
        // the method returns at once; every method here begins this way.
        if(PatchProxy.proxy(arrayOf(activity, mBubbles, gestureView, mImageDecorTranslateReadContainer), this, changeQuickRedirect, false, 23174, arrayOf(Activity::class.java, MutableList::class.java, View::class.java, ImageDecorTranslateReadNewUIContainer::class.java), Void.TYPE).isSupported) {
            return
        }

        // The hint anchors on a bubble near the top of the page: with five bubbles it takes the
        // third, with three the second, and with two or one the first.
        val translateReadingBubble = if (mBubbles.size > 3) {
            mBubbles[2]
        } else if (mBubbles.size > 2) {
            mBubbles[1]
        } else {
            mBubbles[0]
        }
        // The bubble's origin is its position in image coordinates before scaling. When both are
        // 0 there is no position, so no guide is shown.
        val realY = translateReadingBubble.originY
        val realX = translateReadingBubble.originX
        if (realY == 0f && realX == 0f) {
            return
        }
        // This flag is only set by playGestureGuide, so once the hint has played it is never shown
        // again.
        if (PreferenceUtils2.getBoolean(TranslateModePreference.KEY_READING_GESTURE_GUIDE)) {
            return
        }
        // The hint runs one second later on the view's message queue; with no gesture view nothing
        // is posted.
        gestureView?.postDelayed({
            playGestureGuide(activity, mImageDecorTranslateReadContainer, gestureView, realY, realX)
        }, 1000)
    }

    private fun playGestureGuide(activity: Activity?, container: ImageDecorTranslateReadNewUIContainer?, gestureView: View, realY: Float, realX: Float) {
        if(PatchProxy.proxy(arrayOf(activity, container, gestureView, java.lang.Float.valueOf(realY), java.lang.Float.valueOf(realX)), null, changeQuickRedirect, true, 23175, arrayOf(Activity::class.java, ImageDecorTranslateReadNewUIContainer::class.java, View::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The activity may have finished during the one-second delay.
        if (activity == null || activity.isFinishing || container == null) {
            return
        }
        if (container.drawableMatrix == null) {
            return
        }

        gestureView.visibility = View.VISIBLE
        if(activity is TranslateReadingNewUIActivity){
            activity.logClick("FJT_003")
        }
        val layoutParams = gestureView.layoutParams as FrameLayout.LayoutParams
        // The image origin is scaled to view pixels, then moved up 20dp so the hand sits over the
        // bubble. For example, realY 300 at scale 2 gives 600, and at a density where 20dp is 60px
        // the top margin is 540.
        val realTopMargin = (realY * container.getScaleY(container.drawableMatrix) - DisplayUtils.dpToPx(20f)).toInt()
        val realLeftMargin = (realX * container.getScaleX(container.drawableMatrix) - DisplayUtils.dpToPx(25f)).toInt()
        layoutParams.topMargin = realTopMargin
        // The left margin is capped at the screen width minus 50dp, so the hand always starts at
        // least 50dp inside the right edge.
        layoutParams.leftMargin = minOf(DisplayUtils.getScreenMetrics().widthPixels.toFloat() - DisplayUtils.dpToPx(50f), realLeftMargin.toFloat()).toInt()

        val move = DisplayUtils.dpToPx(20f).toFloat()
        // Each move goes 0 to 20dp and back in 500ms; repeatCount 2 plays it three times, 1500ms
        // in all. X and Y run together, so the hand moves diagonally.
        val animatorX = ObjectAnimator.ofFloat(gestureView, "translationX", 0f, move, 0f)
        animatorX.duration = 500
        animatorX.repeatCount = 2

        val animatorY = ObjectAnimator.ofFloat(gestureView, "translationY", 0f, move, 0f)
        animatorY.duration = 500
        animatorY.repeatCount = 2

        val alphaAnim = ObjectAnimator.ofFloat(gestureView, "alpha", 1f, 0f)
        alphaAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if(PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 23176, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                    return
                }
                gestureView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        alphaAnim.duration = 500
        // The fade starts after 1000ms and lasts 500ms, so it ends at 1500ms, together with the
        // last move, and then hides the view.
        alphaAnim.startDelay = 1000
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY, alphaAnim)
        animatorSet.start()
        // The flag is written when the animation starts, not when it ends, so leaving the page
        // mid-animation still counts as shown.
        PreferenceUtils2.putBoolean(
            TranslateModePreference.KEY_READING_GESTURE_GUIDE, true
        )
    }

    /**
     * Hands a tap on the first bubble to the bubbles, as the image's container does for a tap:
     * the bubbles of that block show and the others hide. Nothing changes while the image has no
     * drawable or there is no bubble.
     */
    fun dispatchTouchPoint(imageView: TranslateTouchImageView, bubbles: List<TranslateReadBubble>) {
        if (imageView.drawable == null || bubbles.isEmpty()) {
            return
        }
        val gravity = bubbles[0].gravity
        bubbles.forEach { it.visible = it.gravity == gravity }
        // A redraw is requested so the changed visibility shows at once.
        imageView.invalidate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
