/*
 * Shows the search-history tags of IndexSearchActivity as a flow of tags and hides the section
 * when there are none. A tap either starts a search with source "history" or, on the expand tag,
 * unfolds the list. onTagsUpdated is called after each adapter change so the activity sees the
 * current items.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import com.baidu.homework.common.statistics.StatLogger
import com.meituan.robust.ChangeQuickRedirect

class TagListUpdater constructor(private val activity: IndexSearchActivity) {
    fun runWithTags(items: List<SearchHistoryItem>) {
        if (items.isEmpty()) {
            IndexSearchActivity.tagTitleView(activity).visibility = View.GONE
            IndexSearchActivity.tagFlowView(activity).visibility = View.GONE
            return
        }
        IndexSearchActivity.tagTitleView(activity).visibility = View.VISIBLE
        IndexSearchActivity.tagFlowView(activity).visibility = View.VISIBLE
        IndexSearchActivity.tagFlowView(activity).setAdapter(HotTagAdapter(activity, items))
        IndexSearchActivity.tagFlowView(activity).setOnTagClickListener { _, i, _ ->
            // The expand tag unfolds the list instead of starting a search
            if (IndexSearchActivity.historyItems(activity)[i].isExpand) {
                // Turning the history flag off and setting a fresh adapter with the same items
                // redraws the flow. onTagsUpdated then runs just as it does after the first fill.
                IndexSearchActivity.setTagHistoryVisible(activity, false)
                IndexSearchActivity.tagFlowView(activity).setAdapter(HotTagAdapter(activity, items))
                IndexSearchActivity.onTagsUpdated(activity, items)
            } else {
                val query = IndexSearchActivity.historyItems(activity)[i].query
                StatLogger.logEvent("DLF_011", "query", query)
                IndexSearchActivity.search(activity, query, "history")
            }
            false
        }
        IndexSearchActivity.onTagsUpdated(activity, items)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
