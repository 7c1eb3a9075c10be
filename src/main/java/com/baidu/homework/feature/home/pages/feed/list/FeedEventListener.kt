/*
 * Routes feed item actions back into DHPListFragment. Both handlers first record the content id
 * and position as the fragment's pending target. A refresh request then asks the fragment to
 * locate that content. Choosing a RecExt serializes it to JSON and starts a fetch of the item
 * through the fragment's feed data source, and the result goes to a FeedItemInsertListener bound
 * to the same position. Each step is skipped when PatchProxy reports a redirect as supported.
 */
package com.baidu.homework.feature.home.pages.feed.list

import androidx.lifecycle.coroutineScope
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.feature.home.data.feed.FeedCallbacks
import com.baidu.homework.feature.home.data.feed.FeedListHelper
import com.baidu.homework.feature.home.data.feed.FetchFeedItemSuspend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils
import feedholder.HPListItemActions
import kotlinx.coroutines.launch

class FeedEventListener(private val fragment: DHPListFragment) : HPListItemActions {
    override fun onRefreshRequested(position: Int, contentId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentId, position), this, FeedEventListener.changeQuickRedirect, false, 23263, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // The pending fields are set before the redirect checks, so they hold the new target even
        // if the lookup is handled elsewhere.
        fragment.pendingContentId = contentId
        fragment.pendingPosition = position
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), null, DHPListFragment.changeQuickRedirect, true, 23249, arrayOf<Class<*>?>(DHPListFragment::class.java), Void.TYPE).isSupported) {
            return
        }
        fragment.locatePendingContent()
    }

    override fun onRecExtSelected(contentId: String, position: Int, recExt: UgcstationFeedV2Homepage.ContentListItem.RecExt) {
        if (PatchProxy.proxy(arrayOf<Any?>(contentId, position, recExt), this, FeedEventListener.changeQuickRedirect, false, 23262, arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, UgcstationFeedV2Homepage.ContentListItem.RecExt::class.java), Void.TYPE).isSupported) {
            return
        }
        fragment.pendingContentId = contentId
        fragment.pendingPosition = position
        // The RecExt travels as a JSON string, so the same string goes to both redirect checks and
        // to the fetch.
        val serializedRecExt = GsonUtils.toJson(recExt)
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, position, contentId, serializedRecExt), null, DHPListFragment.changeQuickRedirect, true, 23248, arrayOf<Class<*>?>(DHPListFragment::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(position, contentId, serializedRecExt), fragment, DHPListFragment.changeQuickRedirect, false, 23230, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val dataSource = fragment.feedDataSource
        // With no data source nothing is fetched, although the pending fields already hold the new
        // target.
        if (dataSource != null) {
            val listener = FeedItemInsertListener(position, fragment)
            if (!PatchProxy.proxy(arrayOf<Any?>(contentId, serializedRecExt, listener), dataSource, FeedListHelper.changeQuickRedirect, false, 22653, arrayOf<Class<*>?>(String::class.java, String::class.java, FeedCallbacks.ItemCallback::class.java), Void.TYPE).isSupported) {
                // The coroutine runs in the data source's lifecycle scope and is cancelled when
                // that lifecycle is destroyed, so a fetch still running at teardown never reaches
                // the listener.
                dataSource.lifecycle.coroutineScope.launch {
                    with(FetchFeedItemSuspend(listener, dataSource, contentId, serializedRecExt)) { invoke() }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
