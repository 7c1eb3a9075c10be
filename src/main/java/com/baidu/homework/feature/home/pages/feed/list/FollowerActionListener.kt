/*
 * Turns actions in the follower adapter into data requests and hands each result to a callback
 * bound to the row that was acted on. A follow action sends a UgcstationUserFollow request, and
 * its outcome reaches FollowResultCallback. A toggle or a tap fetches the post detail and routes
 * it to ThumbupResultCallback or CollectResultCallback, which update the fragment's items and
 * adapter. Every handler first lets PatchProxy take over the call and does nothing more if it
 * does.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import com.baidu.homework.feature.home.data.feed.FollowStatusCallback
import com.baidu.homework.feature.home.data.feed.FeedErrorCallback
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback

class FollowerActionListener(val fragment: DHPFollowerFragment) : DFeedFollowerAdapter.ItemActionListener {
    override fun onItemAction(followType: Int, position: Int, itemPosition: Int, followUid: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(followUid, followType, position, itemPosition), this, FollowerActionListener.changeQuickRedirect, false, 23220, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        } else {
            // Without a feed data source the action is dropped, with no request and no toast.
            val dataSource = fragment.feedDataSource
            if (dataSource != null) {
                val callback = FollowResultCallback(fragment, position, itemPosition)
                if (!PatchProxy.proxy(arrayOf<Any?>(followUid, followType, callback), dataSource, HomeFeedRepository.changeQuickRedirect, false, 22724, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, Callback::class.java), Void.TYPE).isSupported) {
                    val input = UgcstationUserFollow.Input.buildInput(followUid, followType)
                    // The success and error wrappers both take the same FollowResultCallback,
                    // which carries position for the row and itemPosition for the recommended user
                    // inside it.
                    NetRequest.request(dataSource.context, input, FollowStatusCallback(callback), FeedErrorCallback(callback))
                }
            }
        }
    }

    override fun onItemToggle(position: Int, postId: String?, isThumbUp: Boolean) {
        // The Boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(postId, position, (if (isThumbUp) 1 else 0).toByte()), this, FollowerActionListener.changeQuickRedirect, false, 23218, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        } else {
            // isThumbUp is forwarded so that the callback updates recommendContent when it is true
            // and followerContent when it is false.
            fragment.feedDataSource?.fetchPostDetail(postId, ThumbupResultCallback(fragment, position, isThumbUp))
        }
    }

    override fun onItemTap(position: Int, postId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(postId, position), this, FollowerActionListener.changeQuickRedirect, false, 23219, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        } else {
            fragment.feedDataSource?.fetchPostDetail(postId, CollectResultCallback(fragment, position))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
