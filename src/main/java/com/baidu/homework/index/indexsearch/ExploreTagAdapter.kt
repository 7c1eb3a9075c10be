/*
 * Adapts explore-query items into tag views for a FlowLayout. Each view shows the item's query
 * text. A start-side icon is chosen from the item's tag value.
 */
package com.baidu.homework.index.indexsearch

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R

import androidx.core.content.res.ResourcesCompat

import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex

class ExploreTagAdapter(@JvmField val mCtx: Context, list: List<Searchv2_browse_bigsearchindex.ExploreListNewItem>?) :
    TagAdapter<Searchv2_browse_bigsearchindex.ExploreListNewItem>(list) {
    override fun getView(parent: FlowLayout, position: Int, item: Searchv2_browse_bigsearchindex.ExploreListNewItem?): View {
        // The cast fails if the item is null, so the list passed in must hold no null entries.
        val exploreItem  = item as Searchv2_browse_bigsearchindex.ExploreListNewItem
        // The view is inflated with attachToRoot false and returned unattached.
        val tagTv: View = LayoutInflater.from(mCtx).inflate(R.layout.search_scancode_hottest_tv, parent, false)
        val tag = tagTv.findViewById<TextView>(R.id.search_scancode_htc_title)
        tag.text = exploreItem.query

        val hot = "1"
        val clue = "2"
        // TextUtils.equals accepts a null tag, so an item without a tag matches neither branch. A
        // tag of "1" (hot) gets the search_index_hot drawable. A tag of "2" (clue) gets
        // search_index_clue. Any other value leaves the inflated layout's compound drawables
        // unchanged. Drawables are placed relative to layout direction at their intrinsic size.
        if (TextUtils.equals(exploreItem.tag, hot)) {
            val img = ResourcesCompat.getDrawable(mCtx.resources, R.drawable.search_index_hot, null)
            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(img, null, null, null)
        }else if (TextUtils.equals(exploreItem.tag, clue)) {
            val img = ResourcesCompat.getDrawable(mCtx.resources, R.drawable.search_index_clue, null)
            tag.setCompoundDrawablesRelativeWithIntrinsicBounds(img, null, null, null)
        }
        return tagTv
    }
}
