/*
 * Builds one chip view per explore entry for a FlowLayout. Each chip shows the entry's query text
 * and, depending on its tag, a leading hot or new icon. Each call inflates a fresh view, so no
 * state carries between positions.
 */
package com.baidu.homework.index.indexsearch

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex

/**
 * description: 搜题tab-探索
 */
class IndexSearchExploreAdapter(
    private val mCtx: Context,
    data: List<Searchv2_browse_bigsearchindex.ExploreListNewItem>?,
) :
    TagAdapter<Searchv2_browse_bigsearchindex.ExploreListNewItem>(data) {
    override fun getView(
        parent: FlowLayout?,
        position: Int,
        item: Searchv2_browse_bigsearchindex.ExploreListNewItem,
    ): View {
        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent.
        val view = LayoutInflater.from(mCtx).inflate(R.layout.index_explore_item, parent, false)
        val tvItem = view.findViewById<TextView>(R.id.tv_item)
        tvItem.text = item.query
        // TextUtils.equals tolerates a null tag. Any tag other than "1" or "2", null included,
        // leaves the text without a start drawable.
        if (TextUtils.equals(item.tag, "1")) {
            tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mCtx.resources, R.drawable.index_explore_icon_hot, null), null, null, null)
        } else if (TextUtils.equals(item.tag, "2")) {
            tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mCtx.resources, R.drawable.index_explore_icon_new, null), null, null, null)
        }
        return view
    }
}
