/*
 * Builds the tag views for a FlowLayout from search history entries. An entry flagged isDownData
 * becomes a placeholder layout with no data bound. Any other entry shows its text, plus an icon
 * only when isFrequent is true. Every call inflates a fresh view, with attachToRoot false, so
 * FlowLayout adds it itself.
 */
package com.baidu.homework.index.indexsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.FlowLayout
import com.baidu.homework.activity.search.scancode.widget.TagAdapter

class IndexTagAdapter(val context: Context, list: MutableList<SearchHistoryData>?) : TagAdapter<SearchHistoryData>(list) {

    override fun getView(parent: FlowLayout?, position: Int, searchHistoryData: SearchHistoryData): View {
        // The placeholder branch sets no text or icon, so its layout must stand on its own.
        val viewHolder: View?
        if (searchHistoryData.isDownData) {
            viewHolder = LayoutInflater.from(context).inflate(R.layout.layout_place_holder_last_item, parent, false)
        } else {
            viewHolder = LayoutInflater.from(context).inflate(R.layout.item_index_search_history, parent, false)
            viewHolder.findViewById<TextView>(R.id.tag_content).text = searchHistoryData.text
            val tagIcon = viewHolder.findViewById<TextView>(R.id.tag_icon)
            // Visibility is set in both branches so that every inflated item starts in a defined
            // state.
            if (searchHistoryData.isFrequent) {
                tagIcon.visibility = View.VISIBLE
            } else {
                tagIcon.visibility = View.GONE
            }
        }
        return viewHolder
    }

}
