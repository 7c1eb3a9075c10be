/*
 * Reacts to a finished Lottie composition load by turning the shared SecureLottieAnimationView
 * into a one-shot overlay on the practice screen. With a non-null composition it configures
 * playback and replaces every animator listener with one that detaches the view after the
 * animation ends or is cancelled. It then centres the view in the activity's mContainer and starts
 * it if it is not already running. A null composition leaves the view and the container untouched.
 */
package com.dradenor.parent.activity.practice.main

import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieComposition
import com.baidu.homework.common.utils.ViewHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.widget.SecureLottieAnimationView

class CorrectAnimCompositionCallback(
    private val lottieAnim: SecureLottieAnimationView,
    private val imageAssetsFolder: String,
    private val activity: PracticeMainActivity
) : Function1<LottieComposition?, Unit> {

    companion object {
        /**
         * Read by every PatchProxy check here, including the checks inside the anonymous listener.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(composition: LottieComposition?) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(composition), this, changeQuickRedirect, false, 37807, arrayOf(
                LottieComposition::class.java), Void.TYPE).isSupported) {
            return
        }
        if (composition != null) {
            // composition加载完成，添加到布局中
            lottieAnim.useHardwareAcceleration(true)
            // Zero repeats means one pass, so onAnimationEnd fires and the view gets removed.
            lottieAnim.setRepeatCount(0)
            lottieAnim.setComposition(composition)
            lottieAnim.setImageAssetsFolder(imageAssetsFolder)

            // 移除所有旧的监听器
            lottieAnim.removeAllAnimatorListeners()

            // 动画结束或取消时移除View
            lottieAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 37809, arrayOf(
                            android.animation.Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    super.onAnimationEnd(animation)
                    // 延迟移除
                    lottieAnim.post {
                        ViewHelper.removeFromParent(lottieAnim)
                    }
                }

                // A cancelled run also detaches, so an interrupted animation does not stay on
                // screen.
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 37810, arrayOf(
                            android.animation.Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    super.onAnimationCancel(animation)
                    // 延迟移除
                    lottieAnim.post {
                        ViewHelper.removeFromParent(lottieAnim)
                    }
                }
            })

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = android.view.Gravity.CENTER
            lottieAnim.layoutParams = params

            // 确保从旧的父视图中移除
            ViewHelper.removeFromParent(lottieAnim)
            // 添加到新的父视图
            activity.mContainer.addView(lottieAnim)
            
            // 未在播放时开始播放
            if (!lottieAnim.isAnimating) {
                lottieAnim.playAnimation()
            }
        }
    }
}
