/*
 * Animates a view in and out by sliding it along Y by its own height while fading its alpha, and
 * tracks the shown state so repeated show or hide calls are ignored. Each call cancels the running
 * pair of animators before starting a new pair, and a finished fade-out sets the view GONE. Call
 * clear() to cancel the animators and drop the view reference.
 */
package com.zhihu.matisse.community.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

/**
 *
 * 对特定 View 执行显示和隐藏动画的实用帮助类
 */
class CommunityMediaViewAnimHelper {

    /**
     * Kept so the next show, hide or clear() can cancel the pair that is still running.
     */
    private var alphaAnimator: ObjectAnimator? = null
    private var translationAnimator: ObjectAnimator? = null

    //是否展示
    private var isShow = false

    //持有指定View
    private var weakView: WeakReference<View>? = null

    /**
     * 设置透明度的渐变动画
     *
     * @param duration 动画时间
     * @param isShow   是否显示
     */
    private fun setAlphaAnimation(view: View?, duration: Int, isShow: Boolean): ObjectAnimator {
        val anim: ObjectAnimator
        // Visibility and alpha are set before the animator starts, so a GONE view reappears from
        // fully transparent instead of flashing at its old alpha.
        if (isShow) {
            view?.visibility = View.VISIBLE
            view?.alpha = 0F
            anim = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F)
        } else {
            anim = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // GONE is applied in a posted task once the fade has ended, unless a show has
                    // run since (a cancelled fade-out also ends here).
                    view?.post { if (!this@CommunityMediaViewAnimHelper.isShow) view.visibility = View.GONE }
                    anim.removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        anim.duration = duration.toLong()
        return anim
    }

    /**
     * 设置位移的动画
     *
     * @param duration 动画时间
     * @param fromY    y轴起始位置
     * @param toY      y轴终点位置
     * @return 位移的动画
     */
    private fun setTranslationAction(view: View?, duration: Int, fromY: Float, toY: Float): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(view, "translationY", fromY, toY)
        anim.duration = duration.toLong()
        return anim
    }

    /**
     * 清除所有Animator属性，置空View引用
     */
    fun clear() {
        // Listeners are removed before cancel, so a fade-out in progress never reaches its end
        // handler and never sets the view GONE.
        translationAnimator?.removeAllListeners()
        translationAnimator?.cancel()
        translationAnimator = null
        alphaAnimator?.removeAllListeners()
        alphaAnimator?.cancel()
        alphaAnimator = null
        weakView?.clear()
        weakView = null
    }

    /**
     * 开启隐藏动画
     */
    fun hideAnim(view: View?) {
        // Returns without work when already hidden or when no view is given, so the state only
        // changes on a real transition.
        if (!isShow || view == null) return
        isShow = false
        weakView = WeakReference(view)
        translationAnimator?.cancel()
        alphaAnimator?.cancel()
        // Height is 0 if the view has not been laid out, and then only the fade is visible; for
        // example, a 300px view slides from 0 to 300 over 200 ms while it fades out.
        val viewHeight = weakView?.get()?.height?.toFloat() ?: 0f
        val message = "hideAnim viewHeight: $viewHeight"
        translationAnimator = setTranslationAction(view, 200, 0f, viewHeight)
        alphaAnimator = setAlphaAnimation(weakView?.get(), 200, false)
        translationAnimator?.start()
        alphaAnimator?.start()
    }

    /**
     * 开启展示动画
     */
    fun showAnim(view: View?) {
        if (isShow || view == null) return
        isShow = true
        weakView = WeakReference(view)
        // Cancelling a running fade-out fires its end handler, but isShow is already true, so the
        // posted task leaves the view visible.
        translationAnimator?.cancel()
        alphaAnimator?.cancel()
        val viewHeight = weakView?.get()?.height?.toFloat() ?: 0f
        val message = "showAnim viewHeight: $viewHeight"
        translationAnimator = setTranslationAction(view, 100, viewHeight, 0f)
        alphaAnimator = setAlphaAnimation(weakView?.get(), 100, true)
        translationAnimator?.start()
        alphaAnimator?.start()
    }

    /**
     * 是否已经展示
     */
    fun isShow() = isShow

}
