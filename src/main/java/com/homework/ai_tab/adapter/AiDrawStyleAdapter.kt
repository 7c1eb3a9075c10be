/*
 * Binds each DrawStyleData to a tag view showing its title, with the select background only at
 * selectedPosition. Every tag gets a DrawStyleClickListener with this adapter and its position.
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
import com.homework.ai_tab.bean.DrawStyleData

/**
 * The drawing styles of AiBottomDrawView, one tag each; -1 selects none.
 */
class AiDrawStyleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataList: ArrayList<DrawStyleData> = ArrayList()
    /**
     * -1 matches no position, so no tag is highlighted until a style is chosen. A new value shows
     * only after the adapter is notified.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_aitab_write_type_tag, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view: View = holder.itemView
        view.findViewById<TextView>(R.id.write_type_tag_tv).text = dataList[position].title
        view.background = ContextCompat.getDrawable(context,
            if (position == selectedPosition) R.drawable.aitab_write_type_tag_select_bg else R.drawable.aitab_write_type_tag_item_bg)
        // A new listener on each bind, since a recycled view comes back with a different position.
        view.setOnClickListener(DrawStyleClickListener(this, position))
    }
}
