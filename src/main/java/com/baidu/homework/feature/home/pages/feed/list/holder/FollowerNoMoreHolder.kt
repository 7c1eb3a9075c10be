/*
 * Renders the static end-of-list row of the follower feed; its layout holds all of its content, so
 * binding changes nothing on screen.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FollowerNoMoreHolder(val context: Context, parent: ViewGroup) :
    DFeedFollowerAdapter.BaseFollowerHolder(context, parent, R.layout.home_feature_item_follower_no_more_layout) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Only the PatchProxy check runs here; unlike the loading row, this holder does not set
     * isFullSpan, so it keeps whatever span its layout params already have.
     */
    override fun bindItem(position: Int, data: HomeFeedRepository.FollowerItemBean) {
        if (PatchProxy.proxy(
                arrayOf(position, data),
                this,
                changeQuickRedirect,
                false,
                23460,
                arrayOf(Int::class.java, HomeFeedRepository.FollowerItemBean::class.java),
                Void.TYPE
            ).isSupported
        ) return
    }

}
