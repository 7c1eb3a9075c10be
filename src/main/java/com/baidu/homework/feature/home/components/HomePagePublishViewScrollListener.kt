/*
 * Reacts to scroll state changes of a RecyclerView by driving a floating view held by
 * IndexFloatController. When dragging starts and the controller's isVisible flag is false, the
 * flag is set, the root view's width is animated towards IndexFloatController.iconSize and the
 * title fades out. When scrolling goes idle with the flag set, the flag is cleared and the
 * controller's hideRunnable is rescheduled on its handler. Each branch acts only after the other
 * has flipped the flag, so repeated drag events before an idle start no second animation.
 */
package com.baidu.homework.feature.home.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.home.floatview.IndexFloatController
import app.home.floatview.ViewGoneOnEndListener
import app.home.floatview.ViewWidthUpdateListener
import app.home.floatview.ViewWidthUpdateListenerAlt

/**
 * Holds no state of its own: everything it reads and changes lives on the controller passed in.
 */
class HomePagePublishViewScrollListener(private val controller: IndexFloatController) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // PatchProxy is asked first on every call. When it reports isSupported, the handler
        // returns without calling super or touching the controller.
        if (PatchProxy.proxy(
                arrayOf(recyclerView, newState),
                this,
                changeQuickRedirect,
                false,
                22369,
                arrayOf(RecyclerView::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Two more PatchProxy checks guard this branch: a static one taking the
                // controller, then one on the controller itself. Either can end the handler before
                // any state changes.
                if (PatchProxy.proxy(
                        arrayOf(controller),
                        null,
                        IndexFloatController.changeQuickRedirect,
                        true,
                        22366,
                        arrayOf(IndexFloatController::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        controller,
                        IndexFloatController.changeQuickRedirect,
                        false,
                        22352,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                if (controller.isVisible && controller.rootView != null) {
                    controller.isVisible = false
                    // Removing pending callbacks before posting keeps only one hideRunnable
                    // queued, so the 3000 ms delay counts from this idle.
                    controller.handler.removeCallbacks(controller.hideRunnable)
                    controller.handler.postDelayed(controller.hideRunnable, 3000)
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (PatchProxy.proxy(
                        arrayOf(controller),
                        null,
                        IndexFloatController.changeQuickRedirect,
                        true,
                        22367,
                        arrayOf(IndexFloatController::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        controller,
                        IndexFloatController.changeQuickRedirect,
                        false,
                        22351,
                        arrayOf<Class<*>>(),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Without a root view nothing is animated and the flag stays unchanged.
                val rootView = controller.rootView ?: return
                if (!controller.isVisible) {
                    // Setting the flag before animating means later drag events skip this block
                    // until the next idle clears it.
                    controller.isVisible = true
                    // 收起动画
                    val widthAnimator: ValueAnimator =
                        ValueAnimator.ofInt(rootView.width, IndexFloatController.iconSize)
                    widthAnimator.addUpdateListener(ViewWidthUpdateListener(rootView))
                    // 文字隐藏
                    val titleView = controller.titleView ?: return
                    val goneAnimator: ValueAnimator =
                        ValueAnimator.ofInt(titleView.width, IndexFloatController.zeroMargin)
                    goneAnimator.addUpdateListener(ViewWidthUpdateListenerAlt(titleView))
                    // 透明度变化
                    val alphaAnimator: Animator = ObjectAnimator.ofFloat(titleView, "alpha", 1f, 0f)
                    alphaAnimator.addListener(ViewGoneOnEndListener(titleView))
                    val animatorSet: AnimatorSet = AnimatorSet()
                    // Only the width and alpha animators are played, both for 300 ms. For example,
                    // a root view 200 px wide is animated to iconSize while the title's alpha goes
                    // from 1 to 0 over the same span.
                    animatorSet.playTogether(widthAnimator, alphaAnimator)
                    animatorSet.duration = 300
                    animatorSet.start()
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
