/*
 * Binds each DrawRatioData to a tag view showing its ratio, with the select background at
 * selectedPosition and the plain one elsewhere. While dimmed is set, every tag drops to 40%
 * opacity and loses its click listener. Otherwise each bind attaches a DrawRatioClickListener with
 * this adapter, the position and the item.
 */
package com.homework.ai_tab.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.homework.ai_tab.R
import com.homework.ai_tab.bean.DrawRatioData

/**
 * The picture ratios of AiBottomDrawView, one tag each. While dimmed (an attached image fixes the
 * ratio) the tags are greyed and take no clicks.
 */
class AiDrawRatioAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataList: ArrayList<DrawRatioData> = ArrayList()
    /**
     * 0 selects the first ratio by default. Changes to this or to dimmed show only on views bound
     * afterwards, so the caller must notify the adapter.
     */
    var selectedPosition = 0
    var dimmed = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_aitab_write_type_tag, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view: View = holder.itemView
        val data = dataList[position]
        view.findViewById<TextView>(R.id.write_type_tag_tv).text = data.ratio
        view.background = ContextCompat.getDrawable(context,
            if (position == selectedPosition) R.drawable.aitab_write_type_tag_select_bg else R.drawable.aitab_write_type_tag_item_bg)
        view.alpha = if (dimmed) 0.4f else 1f
        // Setting null on every dimmed bind matters, since a recycled view would otherwise keep
        // the listener from an earlier undimmed bind.
        view.setOnClickListener(if (dimmed) null else DrawRatioClickListener(this, position, data))
    }
}
