package com.homework.ai_tab.widget.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.index.indexsearch.SearchHistoryData

/**
 * The search history tags of the AI search page, drawn like the index search page's
 * (IndexTagAdapter): an isDownData entry is the placeholder "more" tag, any other shows its text,
 * with the tag icon only for frequent entries.
 */
class SearchHistoryTagAdapter(val context: Context, list: MutableList<SearchHistoryData>?) : TagAdapter<SearchHistoryData>(list) {

    override fun createView(tagFlowLayout: TagFlowLayout, position: Int, searchHistoryData: SearchHistoryData): View {
        val view: View
        if (searchHistoryData.isDownData) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_place_holder_last_item, tagFlowLayout, false)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_index_search_history, tagFlowLayout, false)
            view.findViewById<TextView>(R.id.tag_content).text = searchHistoryData.text
            view.findViewById<TextView>(R.id.tag_icon).visibility =
                if (searchHistoryData.isFrequent) View.VISIBLE else View.GONE
        }
        return view
    }
}
