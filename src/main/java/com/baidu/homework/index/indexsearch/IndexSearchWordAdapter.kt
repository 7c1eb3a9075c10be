/*
 * Builds the views for a FlowLayout of search words. An entry flagged as down data gets a fixed
 * layout with no bound content. Any other entry shows its text and a marker that is visible only
 * when the entry is frequent.
 */
package com.baidu.homework.index.indexsearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.search.scancode.widget.TagAdapter
import com.baidu.homework.activity.search.scancode.widget.FlowLayout

/**
 * description: 常搜和下热门
 */
class IndexSearchWordAdapter(private val mCtx: Context, datas: List<SearchHistoryData>?) :
    TagAdapter<SearchHistoryData>(datas) {
    override fun getView(
        parent: FlowLayout?,
        position: Int,
        item: SearchHistoryData,
    ): View {
        if (item.isDownData) {
            return LayoutInflater.from(mCtx).inflate(2131493498, parent, false)
        } else {
            val view: View = LayoutInflater.from(mCtx).inflate(2131493497, parent, false)
            view.findViewById<TextView>(R.id.tv_history).text = item.text
            val tvFrequently = view.findViewById<TextView>(R.id.tv_frequently)
            // GONE rather than INVISIBLE, so a non-frequent entry reserves no space for the
            // marker.
            if (item.isFrequent) {
                tvFrequently.visibility = View.VISIBLE
            } else tvFrequently.visibility = View.GONE
            return view
        }
    }
}
