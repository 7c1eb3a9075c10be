/*
 * Copies a fetched post's thumb-up state into the main feed list. The row at position is matched
 * by contentId, and its contentListItem receives isThumbup and thumbupNum. The adapter's copy at
 * the same index is then replaced and redrawn.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.feature.home.data.feed.FeedListHelper
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback

class ListThumbupCallback(private val position: Int, private val fragment: DHPListFragment) : Callback<FeedListHelper.ItemDetailResponse?> {
    override fun onResult(resp: FeedListHelper.ItemDetailResponse?) {
        val pos = position
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, pos, resp), null, DHPListFragment.changeQuickRedirect, true, 23247, arrayOf<Class<*>?>(DHPListFragment::class.java, Int::class.javaPrimitiveType, FeedListHelper.ItemDetailResponse::class.java), Void.TYPE).isSupported) {
            return
        }
        val postId = resp?.postId
        val items = fragment.feedItems
        // A null or empty postId ends here, for example when a detail fetch returns no postId.
        if (!postId.isNullOrEmpty() && items.size > fragment.pendingPosition) {
            val item = collect.ListUtils2.getOrNull(pos, items) as HPListItem?
            val contentItem = item?.listItem?.contentListItem
            // If the row or its contentListItem is missing, the null id cannot equal the non-empty
            // postId, so nothing changes.
            if (contentItem?.contentId == resp?.postId) {
                contentItem?.isThumbup = resp?.isThumbup ?: 0
                contentItem?.thumbupNum = resp?.thumbupNum ?: 0L
                val adapter = fragment.feedAdapter
                if (adapter != null) {
                    val newItem = items[pos] as HPListItem?
                    if (!PatchProxy.proxy(arrayOf<Any?>(pos, newItem), adapter, DFeedListAdapter.changeQuickRedirect, false, 23321, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, HPListItem::class.java), Void.TYPE).isSupported && newItem != null) {
                        // Writing into adapter.items and then calling notifyItemChanged redraws
                        // only this row instead of rebinding the whole list.
                        adapter.items[pos] = newItem
                        adapter.notifyItemChanged(pos)
                    }
                }
            }
        }
    }
}
