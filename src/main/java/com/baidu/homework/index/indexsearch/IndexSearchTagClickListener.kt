/*
 * Handles a tap on a discovery tag by reading the query from the tapped item, opening a search for
 * it with the "discovery" resource, and logging the query with its position.
 */
package com.baidu.homework.index.indexsearch

import android.view.View
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagFlowLayout
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.dradenor.parent.stat.log
import java.util.concurrent.CopyOnWriteArrayList

class IndexSearchTagClickListener(
    val items: CopyOnWriteArrayList<Any?>,
    val activity: IndexSearchActivity,
) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(
        view: View,
        position: Int,
        parent: FlowLayout
    ): Boolean {
        // Every item must be an ExploreListNewItem with a non-null query, or the cast or the !!
        // below throws.
        val query = (items[position] as Searchv2_browse_bigsearchindex.ExploreListNewItem).query
        IndexSearchActivity.openSearch(
            activity = activity,
            query = query!!,
            resource = "discovery",
        )
        // The logged index is one-based: the tag at position 0 is sent as "1".
        log("DLF_019", "query", query, "query_index", "${position + 1}")
        // Returning false reports the click to TagFlowLayout as not consumed.
        return false
    }
}
