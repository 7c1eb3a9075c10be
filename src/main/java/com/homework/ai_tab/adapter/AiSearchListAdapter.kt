package com.homework.ai_tab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.common.net.model.v1.Aisearchtop
import com.homework.ai_tab.R
import view.listener.CloseListener

/**
 * One page of AISearchMiddleActivity: the ranked questions of a tab (query is the tab's type). A
 * tap hands the question or its page to callback through SearchRankClickListener.
 */
class AiSearchListAdapter(
    private val context: Context,
    val callback: CloseListener?,
    val query: String?,
    private val items: List<Aisearchtop.ListItem.RankListItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ai_search_rank_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position)
        holder.itemView.findViewById<TextView>(R.id.tv_rank_content).text = item?.content
        holder.itemView.setOnClickListener(SearchRankClickListener(item, this, position))
    }
}
