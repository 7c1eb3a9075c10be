/*
 * Performs view work that depends on current sizes and is done after posting. Type 0 pads the chat
 * web view by the bottom inset plus the input bar, and the other branch widens a floating view
 * while fading in its title. Both branches read sizes and fields when run() executes, not when the
 * task was created, so they reflect layout at that moment. Each branch first asks PatchProxy.proxy
 * with the owning class's redirect and does nothing when the redirect takes the call.
 */
package com.homework.ai_camera_search

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.meituan.robust.PatchProxy
import com.dradenor.parent.ext.visible
import app.home.floatview.IndexFloatController
import app.home.floatview.ViewWidthUpdateListenerSecond
import app.home.floatview.ViewWidthUpdateListenerThird

/**
 * Runnable that dispatches on type. 0 pads the chat WebView, and any other value animates an
 * IndexFloatController. The target must match the type, or the cast throws ClassCastException.
 */
class DeferredViewTask(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val aiCameraSearchChatActivity = target as AICameraSearchChatActivity
                if (!PatchProxy.proxy(
                        arrayOf(aiCameraSearchChatActivity),
                        null,
                        AICameraSearchChatActivity.changeQuickRedirect,
                        true,
                        25879,
                        arrayOf<Class<*>>(AICameraSearchChatActivity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Bottom padding is bottomInset plus the bar height. With an inset of 600 and
                    // a bar of 120, the padding is 720, and a missing bar counts as 0. The other
                    // three sides are set to 0, replacing any earlier padding.
                    aiCameraSearchChatActivity.webView?.setPadding(
                        0,
                        0,
                        0,
                        aiCameraSearchChatActivity.bottomInset + (aiCameraSearchChatActivity.bottomView?.getBottomViewHeight()
                            ?: 0)
                    )
                }
            }

            else -> {
                // Every type other than 0 lands here.
                val indexFloatController = target as IndexFloatController
                if (!PatchProxy.proxy(
                        arrayOf(indexFloatController),
                        null,
                        IndexFloatController.changeQuickRedirect,
                        true,
                        22364,
                        arrayOf<Class<*>>(IndexFloatController::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // A null rootView skips all animation.
                    val rootView = indexFloatController.rootView
                    if (rootView != null) {
                        val animGroup = AnimatorSet()
                        // Runs from rootView's current width to IndexFloatController.bannerWidth.
                        // Each frame's value goes to ViewWidthUpdateListenerSecond, which holds
                        // rootView.
                        val animWidth = ValueAnimator.ofInt(rootView.width, IndexFloatController.bannerWidth).apply {
                            addUpdateListener(ViewWidthUpdateListenerSecond(rootView))
                        }
                        // The set is started only inside this block, so when titleView is null
                        // neither width animator plays.
                        indexFloatController.titleView?.let {
                            // Alpha is set to 0 before visible(), so the title cannot appear at
                            // full opacity before the fade begins.
                            it.alpha = 0f
                            it.visible()
                            // The title's width runs from its current value to
                            // IndexFloatController.topOffset, and each frame goes to
                            // ViewWidthUpdateListenerThird.
                            val showTitleWidth = ValueAnimator.ofInt(
                                it.width,
                                IndexFloatController.topOffset
                            ).apply {
                                addUpdateListener(ViewWidthUpdateListenerThird(it))
                            }
                            val animAlpha = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
                            // The set gives all three animators the same 300 ms duration and
                            // starts them together.
                            animGroup.apply {
                                playTogether(animWidth, showTitleWidth, animAlpha)
                                duration = 300L
                            }.start()
                        }
                    }
                }
            }
        }
    }
}
