/*
 * Inflates its layout into itself and ties the layout's Lottie animation to the refresh callbacks.
 * The animation plays from onStartAnimator until onFinish.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.syronix.homework.video.clip.databinding.ShortVideoViewRefreshHeaderBinding

/** The pull-to-refresh header of the clip list: an animation that runs while refreshing. */
class CustomRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshHeader {

    /**
     * Passing true attaches the inflated layout as this component's child, so no separate addView
     * is needed.
     */
    private val binding = ShortVideoViewRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        binding.lottieFooter.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        binding.lottieFooter.cancelAnimation()
        // The base class's return value is passed back unchanged; the refresh layout uses it as
        // the finish delay.
        return super.onFinish(refreshLayout, success)
    }
}
