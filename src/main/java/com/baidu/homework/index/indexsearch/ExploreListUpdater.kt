/*
 * Fills the discovery tag flow of IndexSearchActivity from a list of explore items and turns a tag
 * tap into a search with source "discovery" plus a stat event; an empty list hides the title and
 * the flow instead.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import com.baidu.homework.common.net.model.v1.SubmitBigsearchindex
import com.dradenor.parent.stat.log
import java.util.concurrent.CopyOnWriteArrayList

class ExploreListUpdater constructor(private val activity: IndexSearchActivity) {
    
    fun runWithExplore(items: CopyOnWriteArrayList<SubmitBigsearchindex.ExploreListNewItem>) {
        if (items.isNotEmpty()) {
            val adapter = ExploreTagAdapter(activity, items)
            IndexSearchActivity.exploreFlowView(activity).setAdapter(adapter)
            
            // The listener reads the same list given to the adapter, so tag position i maps to
            // items[i].
            IndexSearchActivity.exploreFlowView(activity).setOnTagClickListener { _, i, _ ->
                val item = items[i]
                val query = item.query
                IndexSearchActivity.search(activity, query, "discovery")
                // query_index is 1-based: tapping the first tag logs "1".
                log("DLF_019", "query", query, "query_index", (i + 1).toString())
                false
            }
            
            IndexSearchActivity.exploreTitleView(activity).visibility = View.VISIBLE
            IndexSearchActivity.exploreFlowView(activity).visibility = View.VISIBLE
        } else {
            IndexSearchActivity.exploreTitleView(activity).visibility = View.GONE
            IndexSearchActivity.exploreFlowView(activity).visibility = View.GONE
        }
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
