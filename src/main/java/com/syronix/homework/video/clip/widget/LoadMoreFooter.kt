/*
 * A footer with an animation and a status line. setNoMoreData switches the text between loading
 * and no more, and while no more data is set, onStartAnimator does not start the animation.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.syronix.homework.video.clip.databinding.ShortVideoViewRefreshFooterBinding

/** The load-more footer of the clip list: an animation and a line of text. */
class LoadMoreFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshFooter {

    private val binding = ShortVideoViewRefreshFooterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Changed only through setNoMoreData and read by onStartAnimator.
     */
    private var noMoreData = false

    init {
        binding.tvFooterLoading.text = "加载中..."
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!noMoreData) binding.lottieFooter.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Cancelled even when it never started, so a finish always leaves the animation stopped.
        binding.lottieFooter.cancelAnimation()
        return super.onFinish(refreshLayout, success)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        binding.tvFooterLoading.text = if (noMoreData) "没有更多了" else "加载中..."
        // Returning true reports that this footer shows the no-more-data state itself.
        return true
    }
}
