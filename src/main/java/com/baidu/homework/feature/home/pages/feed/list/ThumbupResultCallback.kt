/*
 * Applies a fetched post's thumb-up flag and count to one follower-list row and asks the adapter
 * to replace that row. The caller's isThumbUp decides whether recommendContent or followerContent
 * receives the values. In either case the update only happens when that content's contentId equals
 * the response postId.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.feature.home.data.feed.FeedListHelper
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback

class ThumbupResultCallback(
        val fragment: DHPFollowerFragment,
        val position: Int,
        val isThumbUp: Boolean
    ) : Callback<FeedListHelper.ItemDetailResponse?> {
        override fun onResult(data: FeedListHelper.ItemDetailResponse?) {
            val items = fragment.items
            val resp = data
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, position, (if (isThumbUp) 1 else 0).toByte(), resp), null, FollowerActionListener.changeQuickRedirect, true, 23221, arrayOf<Class<*>?>(DHPFollowerFragment::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, FeedListHelper.ItemDetailResponse::class.java), Void.TYPE).isSupported) {
                return
            }
            val postId = resp?.postId
            // An absent or empty postId, or a position beyond the list, for example 5 in a 5-item
            // list, ends here without touching the adapter.
            if (postId == null || postId.isEmpty() || items.size <= position) {
                return
            }
            val followerItem = collect.ListUtils2.getOrNull(position, items) as HomeFeedRepository.FollowerItemBean?
            // Recommended and followed content are stored in different fields
            if (isThumbUp) {
                val ctx = followerItem?.recommendContent
                if (followerItem != null && ctx != null && ctx.contentId == resp?.postId) {
                    // resp is non-null here because postId was read from it above and was checked
                    // for null.
                    ctx?.isThumbup = resp!!.isThumbup
                    ctx?.thumbupNum = resp!!.thumbupNum
                }
            } else {
                val ctx = followerItem?.followerContent
                if (followerItem != null && ctx != null && ctx.contentId == resp?.postId) {
                    ctx?.isThumbUp = resp!!.isThumbup
                    ctx?.thumbupNum = resp!!.thumbupNum
                }
            }
            // replaceItem is called even when no content matched, so the row is passed back
            // exactly as it was found.
            fragment.adapter?.replaceItem(position, followerItem)
        }
    }
