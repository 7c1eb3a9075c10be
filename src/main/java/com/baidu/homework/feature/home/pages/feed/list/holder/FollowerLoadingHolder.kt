/*
 * Shows an animated loading indicator as a row of the follower feed. On each bind it stretches the
 * row across every column of a staggered grid and starts a frame animation on loadingView.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.homework.R
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.ext.id

class FollowerLoadingHolder(val context: Context, parent: ViewGroup) :
    DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.home_feature_item_follower_loading_layout) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    val loadingView by id<ImageView>(R.id.loadingView)

    override fun bindItem(position: Int, data: HomeFeedRepository.FollowerItemBean) {
        // When PatchProxy reports the call as supported, the method returns here and none of the
        // binding below runs.
        if (PatchProxy.proxy(
                arrayOf(position, data),
                this,
                changeQuickRedirect,
                false,
                23459,
                arrayOf(Int::class.java, HomeFeedRepository.FollowerItemBean::class.java),
                Void.TYPE
            ).isSupported
        ) return

        // With any other layout manager the params are of another type, so the cast yields null
        // and the span step is skipped.
        val layoutManagerParams = itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutManagerParams?.isFullSpan = true

        // The background is reset on every bind, and it is started only if the loaded drawable is
        // an AnimationDrawable.
        loadingView.setBackgroundResource(R.drawable.ic_follower_loading_anim)
        (loadingView.background as? AnimationDrawable)?.start()
    }

}
