/*
 * Shows a list of rank tags in a RecyclerView, one TextView row per tag, styled by tag type. Rows
 * come from item_pk_rank_label and are filled by bindViewHolder with the tag at the same position.
 */
package com.baidu.homework.activity.newhomepage.d_home.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.base.ContextHolder
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

class DRankLabelAdapter(
    private val tags:List<UgcstationFeedV2Homepage.ContentListItem.TagsItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pk_rank_label, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder; any other holder
        // type would throw here.
        holder as ViewHolder
        bindViewHolder(holder, position)

    }


    fun bindViewHolder(holder: ViewHolder, position: Int) {
        // Position indexes tags directly and stays in range because getItemCount returns
        // tags.size.
        holder.tagView?.text = tags[position].tagValue
        // A tagType of 1 gets color C10 and background shape 0; any other value, such as 0 or 2,
        // gets C9 and shape 1.
        if (tags[position].tagType == 1L) {
            // If resolving the color throws, runCatching falls back to black.
            holder.tagView?.setTextColor(runCatching {
                ContextCompat.getColor(
                    ContextHolder.getAppContext() as Context,
                    R.color.C10
                )
            }.getOrDefault(Color.BLACK))
            holder.tagView?.setBackgroundResource(R.drawable.shape_pk_rank_label_0)
        } else {
            holder.tagView?.setTextColor(runCatching {
                ContextCompat.getColor(
                    ContextHolder.getAppContext() as Context,
                    R.color.C9
                )
            }.getOrDefault(Color.BLACK))
            holder.tagView?.setBackgroundResource(R.drawable.shape_pk_rank_label_1)
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable, so every use goes through ?. and a missing view leaves the row unstyled rather
         * than crashing.
         */
        val tagView: TextView? = itemView.findViewById(R.id.pk_rank_label_view)
    }
}
