package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.net.NetException
import com.baidu.homework.feature.home.data.feed.FeedCallbacks
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedListAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Inserts a recommended item, loaded for the row at position, into both the fragment's list and
 * the adapter's list.
 */
class FeedItemInsertListener(private val position: Int, private val fragment: DHPListFragment) : FeedCallbacks.ItemCallback {
    override fun onItemLoaded(newItem: HPListItem?) {
        val items = fragment.feedItems
        if (PatchProxy.proxy(arrayOf<Any?>(newItem), this, FeedItemInsertListener.changeQuickRedirect, false, 23255, arrayOf<Class<*>?>(HPListItem::class.java), Void.TYPE).isSupported) {
            return
        }
        val contentId = newItem?.listItem?.contentListItem?.contentId
        // Items without a contentId are dropped, because the duplicate check below matches on that
        // id.
        if (newItem != null && contentId != null && !contentId.isNullOrEmpty()) {
            // Insert two rows below the source item, clamped to the end of the list
            val insertionIndex = kotlin.math.min(position + 2, items.size)
            // For example, position 5 in a list of 6 items gives index 6, which appends the item.
            // With 20 items, the index is 7.
            items.add(insertionIndex, newItem)
            val adapter = fragment.feedAdapter
            if (adapter != null) {
                val adapterItems = adapter.items
                // Checks for a patch on the adapter's insert method. A patched insert leaves the
                // adapter's list to the patch.
                if (!PatchProxy.proxy(arrayOf<Any?>(insertionIndex, newItem), adapter, DFeedListAdapter.changeQuickRedirect, false, 23327, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, HPListItem::class.java), Void.TYPE).isSupported) {
                    // Skip content the adapter already shows
                    val existingIndex = adapterItems.indexOfFirst {
                        it?.listItem?.contentListItem?.contentId == newItem.listItem?.contentListItem?.contentId
                    }
                    // Content already in the adapter, or a patch on the second adapter entry
                    // point, ends the insert here.
                    if (existingIndex != -1 || PatchProxy.proxy(arrayOf<Any?>(insertionIndex, newItem), adapter, DFeedListAdapter.changeQuickRedirect, false, 23326, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, HPListItem::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    adapterItems.add(insertionIndex, newItem)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onError(exception: NetException?) {
        if (PatchProxy.proxy(arrayOf<Any?>(exception), this, FeedItemInsertListener.changeQuickRedirect, false, 23256, arrayOf<Class<*>?>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        // A failed load only prints the stack trace and leaves both lists unchanged.
        exception?.printStackTrace()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
