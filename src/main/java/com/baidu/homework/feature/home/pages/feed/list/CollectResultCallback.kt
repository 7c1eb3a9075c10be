/*
 * Applies a fetched post detail to one row of the follower fragment's list. When the response's
 * postId matches that row's followerContent contentId, the collect flag and collect count are
 * copied in, and the adapter's row is replaced so it redraws.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.feature.home.data.feed.FeedListHelper
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback

class CollectResultCallback(
        val fragment: DHPFollowerFragment,
        val position: Int
    ) : Callback<FeedListHelper.ItemDetailResponse?> {
        override fun onResult(data: FeedListHelper.ItemDetailResponse?) {
            val items = fragment.items
            val resp = data
            val pos = position
            // When PatchProxy reports this static call as supported, its ChangeQuickRedirect has
            // handled it and nothing below runs.
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, pos, resp), null, FollowerActionListener.changeQuickRedirect, true, 23222, arrayOf<Class<*>?>(DHPFollowerFragment::class.java, Int::class.javaPrimitiveType, FeedListHelper.ItemDetailResponse::class.java), Void.TYPE).isSupported) {
                return
            }
            val postId = resp?.postId
            if (postId != null && !postId.isNullOrEmpty() && items.size > pos) {
                val followerItem = collect.ListUtils2.getOrNull(pos, items) as HomeFeedRepository.FollowerItemBean?
                val ctx = followerItem?.followerContent
                // A stale response, such as one for a post that is no longer at pos after a
                // refresh, fails this check and changes nothing.
                if (followerItem != null && ctx != null && ctx.contentId == resp?.postId) {
                    ctx?.isCollect = resp?.isCollect ?: 0
                    ctx?.collectNum = resp?.collectNum ?: 0L
                    fragment.adapter?.replaceItem(pos, followerItem)
                }
            }
        }
    }
